package com.nortetra.doAction.ranking;

/**
 * Reply to sumitGamePoint for an activity (type other than 0): the server's text about the entry.
 */
public interface ISubmitFJPointDo {

	void doFJPoint(String text);
}
