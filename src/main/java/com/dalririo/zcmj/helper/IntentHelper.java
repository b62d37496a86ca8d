/*
 * Three overloads build an Intent and hand it to startActivity(Context, Intent). That method alone
 * decides the task flag, so every path behaves the same.
 */
package com.dalririo.zcmj.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Opens screens: the receivers read a String extra as "keyword" and a Serializable one as "data".
 */
public class IntentHelper {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String keyword) {
        startActivity(context, new Intent(context, cls).putExtra("keyword", keyword));
    }

    public static void startActivity(Context context, Class<?> cls, Serializable data) {
        startActivity(context, new Intent(context, cls).putExtra("data", data));
    }

    public static void startActivity(Context context, Intent intent) {
        // A context that is not an Activity, such as the Application, has no task to start into.
        // FLAG_ACTIVITY_NEW_TASK is added so startActivity is allowed from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
