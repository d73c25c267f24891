/*
 * Turns game and payment event keys into analytics events recorded through
 * AgentHelper.recordEvent. It reads the shared static fields of GameState to decide which events
 * fire and how many times: selectedIndex picks the item, and activated and isNewRecord pick the
 * branch. logEvent handles gameplay keys and logPayEvent handles purchase keys, and several input
 * keys collapse onto one recorded name. Keys are compared with equals on the argument, so a null
 * key throws NullPointerException, and an unrecognised key records nothing.
 */
package com.brivira.feijidazhan2dx;

import com.game.net.AgentHelper;

/**
 * Holds only static methods and keeps no fields of its own. It reads GameState when a method is
 * called, so the events chosen reflect whatever GameState holds at that moment.
 */
public final class GameEventLogger {

	/**
	 * Tests eventKey against a chain of fixed keys and records one event for the first match. Many
	 * keys share a recorded name: both level keys record game_level, both ranking keys record
	 * game_paihang, and all six prop_added_ keys record prop_added. So prop_added_bomb and
	 * prop_added_crystal produce identical recorded events.
	 */
	public static void logEvent(String eventKey) {
		// The match is exact and case-sensitive, so callers must pass game_highlevle spelled
		// exactly as written here; any other spelling falls through every branch and records
		// nothing.
		if (eventKey.equals("game_highlevle")) {
			String message = "game_highlevle(" + AgentHelper.getVersionName()
					+ " highlevel" + GameState.maxProgress + ")";
			AgentHelper.recordEvent("game_level");
		} else if (eventKey.equals("game_rlevel")) {
			// The label uses GameState.level - 1, so with level 3 it reads level2, while the
			// recorded name stays game_level as for the high-level key.
			String message = "game_rlevel(" + AgentHelper.getVersionName()
					+ " level" + (GameState.level - 1) + ")";
			AgentHelper.recordEvent("game_level");
		} else if (eventKey.equals("game_challenge")) {
			String message = "game_challenge(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("game_challenge");
		} else if (eventKey.equals("game_paihangbtn")) {
			String message = "game_paihangbtn("
					+ AgentHelper.getVersionName() + ")";
			AgentHelper.recordEvent("game_paihang");
		} else if (eventKey.equals("game_paihangarea")) {
			String message = "game_paihangarea("
					+ AgentHelper.getVersionName() + ")";
			AgentHelper.recordEvent("game_paihang");
		}
		else if (eventKey.equals("plane_jiesuo")) {
			// plane_jiesuo and game_plane each keep their own recorded name, unlike the prop keys
			// below, and their labels append GameState.continueCount after the closing
			// parenthesis.
			String message = "plane_jiesuo(" + AgentHelper.getVersionName()
					+ ")plane " + GameState.continueCount;
			AgentHelper.recordEvent("plane_jiesuo");
		} else if (eventKey.equals("game_plane")) {
			String message = "game_plane(" + AgentHelper.getVersionName()
					+ ")plane " + GameState.continueCount;
			AgentHelper.recordEvent("game_plane");
		}else if (eventKey.equals("prop_added_blood")) {
			String message = "prop_added_blood(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}else if (eventKey.equals("prop_added_daodan")) {
			String message = "prop_added_daodan(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}else if (eventKey.equals("prop_added_bomb")) {
			String message = "prop_added_bomb(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}else if (eventKey.equals("prop_added_hudun")) {
			String message = "prop_added_hudun(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}else if (eventKey.equals("prop_added_baozou")) {
			String message = "prop_added_baozou(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}else if (eventKey.equals("prop_added_crystal")) {
			String message = "prop_added_crystal(" + AgentHelper.getVersionName()
					+ ")";
			AgentHelper.recordEvent("prop_added");
		}
	}

	/**
	 * Records purchase events, with isAndroid choosing between two else-if chains. Checked key by
	 * key, both chains match the same keys and record the same names in the same order, except
	 * that the second also lists pay_zfb0, which records nothing either way. Any change to one
	 * key's events must be made in both chains to keep both platforms reporting alike.
	 */
	public static void logPayEvent(String eventKey, boolean isAndroid) {
		if (isAndroid) {
			// GameState.selectedIndex picks the event: 0 bomb, 1 hudun, 2 baozou, 3 crystal. Any other
			// value records nothing.
			if (eventKey.equals("pay_zb")) {
				if (GameState.selectedIndex == 0) {
					String message = "pay_zb_bomb("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_bomb");
				} else if (GameState.selectedIndex == 1) {
					String message = "pay_zb_hudun("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_hudun");
				} else if (GameState.selectedIndex == 2) {
					String message = "pay_zb_baozou("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_baozou");
				} else if (GameState.selectedIndex == 3) {
					String message = "pay_zb_crystal("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_crystal");
				}
			} else if (eventKey.equals("pay_qianghua4")) {
				// pay_qianghua4, 5 and 6 map to the huoli, fangyu and xuli events in turn; the
				// planeId in each label is GameState.continueCount.
				String message = "pay_qianghua_huoli("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_huoli");
			} else if (eventKey.equals("pay_qianghua5")) {
				String message = "pay_qianghua_fangyu("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_fangyu");
			} else if (eventKey.equals("pay_qianghua6")) {
				String message = "pay_qianghua_xuli("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_xuli");
			} else if (eventKey.equals("pay_wxjc")) {
				String message = "pay_wxjc(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_wxjc");
			} else if (eventKey.equals("pay_rmb2")) {
				// With activated true, pay_rmb_2 is recorded twice, here and again below, because
				// the later call is not in an else; with activated false it is recorded once.
				if (GameState.activated) {
					String message = "pay_rmb_2_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_2");
				}
				String message = "pay_rmb_2(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_rmb_2");
			} else if (eventKey.equals("pay_20zfb")) {
				// Each zfb key records an event named exactly as the key itself.
				String message = "pay_20zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_20zfb");
			} else if (eventKey.equals("pay_10zfb")) {
				String message = "pay_10zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_10zfb");
			}  else if (eventKey.equals("pay_2zfb")) {
				String message = "pay_2zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_2zfb");
			}  else if (eventKey.equals("pay_20ydzfb")) {
				String message = "pay_20ydzfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_20ydzfb");
			}  else if (eventKey.equals("pay_wxjczfb")) {
				String message = "pay_wxjczfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_wxjczfb");
			} else if (eventKey.equals("pay_rmb10")) {
				// Same pattern as pay_rmb2: activated gives two pay_rmb_10 calls, otherwise one.
				if (GameState.activated) {
					String message = "pay_rmb_10_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_10");
				}
				String message = "pay_rmb_10(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_rmb_10");
			} else if (eventKey.equals("pay_fristlb")) {
				// isNewRecord only switches the label between first_1 and first_0.1; both arms
				// record exactly one pay_rmb_first.
				if (GameState.isNewRecord) {
					String message = "pay_rmb_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				} else {
					String message = "pay_rmb_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				}
			} else if (eventKey.equals("pay_rmb01sc")) {
				// Either arm records two events in a fixed order, pay_rmb_afterlevel_first and
				// then pay_rmb_first. This purchase therefore also counts toward the same
				// first-purchase total that pay_fristlb feeds.
				if (GameState.isNewRecord) {
					String message = "pay_rmb_afterlevel_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper
							.recordEvent("pay_rmb_afterlevel_first");
					message = "pay_rmb_afterlevel_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				} else {
					String message = "pay_rmb_afterlevel_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper
							.recordEvent("pay_rmb_afterlevel_first");
					message = "pay_rmb_afterlevel_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				}
			} else if (eventKey.equals("pay_rmb2sc")) {
				// With activated true, this key records pay_rmb_afterlevel_2 twice and then
				// pay_rmb_2, three calls in all; with activated false, it records afterlevel_2
				// once and then pay_rmb_2.
				if (GameState.activated) {
					String message = "pay_rmb_afterlevel_2_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_afterlevel_2");
				}
				String message = "pay_rmb_afterlevel_2("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_afterlevel_2");
				// The second call adds this purchase to the pay_rmb_2 total that pay_rmb2 also
				// feeds, so that name mixes both kinds of purchase.
				message = "pay_rmb_afterlevel_2("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_2");
			} else if (eventKey.equals("pay_rmb10sc")) {
				// Mirrors pay_rmb2sc with the 10 names. Activated gives afterlevel_10,
				// afterlevel_10, pay_rmb_10; otherwise afterlevel_10 then pay_rmb_10.
				if (GameState.activated) {
					String message = "pay_rmb_afterlevel_10_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_afterlevel_10");
				}
				String message = "pay_rmb_afterlevel_10("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_afterlevel_10");
				message = "pay_rmb_afterlevel_10("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_10");
			}  else if (eventKey.equals("pay_rmb20yd")) {
				// pay_rmb20yd and pay_rmb20 both record pay_rmb_20, so the two keys cannot be told
				// apart in the recorded events.
				String message = "pay_rmb20yd("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_20");
			}  else if (eventKey.equals("pay_rmb20")) {
				String message = "pay_rmb20("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_20");
			}
		} else {
			// Non-Android chain, kept key for key in step with the chain above. The zfb keys sit
			// later here, but every key is distinct, so the order of tests never changes which
			// branch runs.
			if (eventKey.equals("pay_zb")) {
				if (GameState.selectedIndex == 0) {
					String message = "pay_zb_bomb("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_bomb");
				} else if (GameState.selectedIndex == 1) {
					String message = "pay_zb_hudun("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_hudun");
				} else if (GameState.selectedIndex == 2) {
					String message = "pay_zb_baozou("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_baozou");
				} else if (GameState.selectedIndex == 3) {
					String message = "pay_zb_crystal("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_zb_crystal");
				}
			} else if (eventKey.equals("pay_qianghua4")) {
				// Same qianghua mapping as on Android, with continueCount as the planeId in each
				// label.
				String message = "pay_qianghua_huoli("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_huoli");
			} else if (eventKey.equals("pay_qianghua5")) {
				String message = "pay_qianghua_fangyu("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_fangyu");
			} else if (eventKey.equals("pay_qianghua6")) {
				String message = "pay_qianghua_xuli("
						+ AgentHelper.getVersionName() + ")" + "planeId"
						+ GameState.continueCount;
				AgentHelper.recordEvent("pay_qianghua_xuli");
			} else if (eventKey.equals("pay_wxjc")) {
				String message = "pay_wxjc(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_wxjc");
			} else if (eventKey.equals("pay_rmb2")) {
				// As on Android, activated makes pay_rmb_2 record twice instead of once.
				if (GameState.activated) {
					String message = "pay_rmb_2_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_2");
				}
				String message = "pay_rmb_2(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_rmb_2");
			} else if (eventKey.equals("pay_zfb0")) {
				// no event is recorded for this key
			} else if (eventKey.equals("pay_rmb10")) {
				// activated gives two pay_rmb_10 calls here too, matching the Android branch.
				if (GameState.activated) {
					String message = "pay_rmb_10_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_10");
				}
				String message = "pay_rmb_10(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_rmb_10");
			} else if (eventKey.equals("pay_fristlb")) {
				if (GameState.isNewRecord) {
					String message = "pay_rmb_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				} else {
					String message = "pay_rmb_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				}
			} else if (eventKey.equals("pay_rmb01sc")) {
				// Records pay_rmb_afterlevel_first then pay_rmb_first whichever way isNewRecord is
				// set; only the label differs.
				if (GameState.isNewRecord) {
					String message = "pay_rmb_afterlevel_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper
							.recordEvent("pay_rmb_afterlevel_first");
					message = "pay_rmb_afterlevel_first_1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				} else {
					String message = "pay_rmb_afterlevel_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper
							.recordEvent("pay_rmb_afterlevel_first");
					message = "pay_rmb_afterlevel_first_0.1("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_first");
				}
			} else if (eventKey.equals("pay_rmb2sc")) {
				// Same three-or-two call sequence as the Android pay_rmb2sc branch, ending with
				// pay_rmb_2.
				if (GameState.activated) {
					String message = "pay_rmb_afterlevel_2_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_afterlevel_2");
				}
				String message = "pay_rmb_afterlevel_2("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_afterlevel_2");
				message = "pay_rmb_afterlevel_2("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_2");
			} else if (eventKey.equals("pay_rmb10sc")) {
				// Same sequence as the Android pay_rmb10sc branch, ending with pay_rmb_10.
				if (GameState.activated) {
					String message = "pay_rmb_afterlevel_10_jihuo("
							+ AgentHelper.getVersionName() + ")";
					AgentHelper.recordEvent("pay_rmb_afterlevel_10");
				}
				String message = "pay_rmb_afterlevel_10("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_afterlevel_10");
				message = "pay_rmb_afterlevel_10("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_10");
			}else if (eventKey.equals("pay_rmb20yd")) {
				// Both the yd and plain 20 keys record pay_rmb_20 here as well.
				String message = "pay_rmb20yd("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_20");
			}  else if (eventKey.equals("pay_rmb20")) {
				String message = "pay_rmb20("
						+ AgentHelper.getVersionName() + ")";
				AgentHelper.recordEvent("pay_rmb_20");
			} else if (eventKey.equals("pay_20zfb")) {
				String message = "pay_20zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_20zfb");
			} else if (eventKey.equals("pay_10zfb")) {
				String message = "pay_10zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_10zfb");
			}  else if (eventKey.equals("pay_2zfb")) {
				String message = "pay_2zfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_2zfb");
			}  else if (eventKey.equals("pay_20ydzfb")) {
				String message = "pay_20ydzfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_20ydzfb");
			}  else if (eventKey.equals("pay_wxjczfb")) {
				String message = "pay_wxjczfb(" + AgentHelper.getVersionName()
						+ ")";
				AgentHelper.recordEvent("pay_wxjczfb");
			}
			
		}

	}
}
