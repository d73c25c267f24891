/*
 * Parses a ranking reply: msg holds the national rank, the regional rank and the location
 * separated by colons, and list starts with the user's national and regional entries, followed by
 * the ranking entries. The entries are split into fresh GameManager lists, logged, and handed to
 * applyRankingData. A reply with fewer than three msg parts or fewer than two list items is
 * dropped without touching any state.
 */
package com.brivira.client;

import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.pojo.UserGamePoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RankingCallback implements IShowRankingDo {
    public final void doShowRanking(String msg, List list) {
        // Only parts[2] is used as the location, so a location containing a colon is cut at that
        // colon.
        String[] parts = msg.split(":");
        if (parts.length < 3) {
            return;
        }
        String nationalRank = parts[0];
        String regionalRank = parts[1];
        String location = parts[2];
        if (list.size() >= 2) {
            UserGamePoint myNationalPoint = (UserGamePoint) list.get(0);
            UserGamePoint myRegionalPoint = (UserGamePoint) list.get(1);
            // Fresh lists replace those of the previous reply before they are filled.
            GameManager.nationalRanking = new ArrayList();
            GameManager.regionalRanking = new ArrayList();
            // entries before the separator (user id -1), at most 10, are national; the rest regional
            boolean regional = false;
            int i = 2;
            while (i < list.size()) {
                UserGamePoint entry = (UserGamePoint) list.get(i);
                boolean addToRegional;
                // For example, ids 7, 8, -1, 9 give national [7, 8] and regional [9], and the
                // separator is dropped; an 11th entry before any separator starts the regional
                // list, and later -1 ids are kept as regional.
                if (regional || entry.getUserId() != -1) {
                    if (!regional && GameManager.nationalRanking.size() >= 10) {
                        regional = true;
                    }
                    addToRegional = regional;
                    if (addToRegional) {
                        GameManager.regionalRanking.add(entry);
                    } else {
                        GameManager.nationalRanking.add(entry);
                    }
                    regional = addToRegional;
                } else {
                    regional = true;
                }
                i++;
            }
            System.out.println((new StringBuilder()).append("\u6240\u5728\u5730\uFF1A").append(location).toString());
            System.out.println("\u56FD\u5BB6");
            for (Iterator nationalIterator = GameManager.nationalRanking.iterator(); nationalIterator.hasNext();
                 System.out.println(nationalIterator.next().toString().toString())) ;
            System.out.println((new StringBuilder()).append("\u6211\u7684\u56FD\u5BB6\u6392\u540D").append(nationalRank).append(myNationalPoint.toString()).toString());
            System.out.println("\u5730\u533A");
            for (Iterator regionalIterator = GameManager.regionalRanking.iterator(); regionalIterator.hasNext();
                 System.out.println(regionalIterator.next().toString().toString())) ;
            System.out.println((new StringBuilder()).append("\u6211\u7684\u5730\u533A\u6392\u540D").append(regionalRank).append(myRegionalPoint.toString()).toString());
            // The regional arguments come first here, while msg lists the national rank first.
            GameManager.applyRankingData(location, GameManager.regionalRanking, regionalRank, myRegionalPoint, GameManager.nationalRanking, nationalRank);
        }
    }
}
