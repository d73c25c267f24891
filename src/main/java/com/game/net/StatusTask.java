/*
 * Runnable started by ActivityStatus.fetchStatus. It fetches the owner's status URL and query,
 * then passes the body (null on failure) to handleResult on this same thread.
 */
package com.game.net;

final class StatusTask implements Runnable {
	final ActivityStatus owner;
	StatusTask ( ActivityStatus owner ) {
		this.owner = owner;
	}
	@Override
	public final void run () {
		final HttpFetcher statusFetcher = new HttpFetcher( owner.context, owner.statusUrl + owner.statusQuery );
		owner.log( "getGameStatus", owner.statusUrl + owner.statusQuery );
		String result = statusFetcher.fetch();
		owner.handleResult( result );
	}
}
