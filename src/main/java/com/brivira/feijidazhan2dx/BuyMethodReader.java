/*
 * Reads the asset buymethod.txt as GBK text into one string; each I/O failure is only printed, so
 * a read error midway returns the lines read so far.
 */
package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class BuyMethodReader {
    public static String readBuyMethodText(Context context) {
        AssetManager am = context.getAssets();//获得该应用的AssetManager
        InputStream is = null;
        try {
            is = am.open("buymethod.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        //输入流
        InputStreamReader isr = null;
        try {
            // The file must be stored in GBK for its Chinese text to decode correctly.
            isr = new InputStreamReader(is, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //输入缓冲流
        BufferedReader br = new BufferedReader(isr);
        String s = "";
        StringBuffer sb = new StringBuffer("");
        try {
            // readLine drops line terminators and nothing is put back, so lines "ab" and "cd" join
            // as "abcd".
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();


    }
}
