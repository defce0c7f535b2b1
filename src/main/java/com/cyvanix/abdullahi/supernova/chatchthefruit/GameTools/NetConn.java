/*
 * Keeps the Context given to its constructor in a private field and has no other behavior.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

import android.content.Context;

public class NetConn
{
    private Context context;
        public NetConn(Context context)
        {
            this.context = context;
        }
}
