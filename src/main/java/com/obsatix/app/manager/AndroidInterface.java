package com.obsatix.app.manager;

import android.content.Context;

import com.just.agentweb.AgentWeb;

/**
 * The JavaScript object "native" that TestH5Activity adds to its AgentWeb page. It keeps the page
 * and the context for calls from the page; no page calls a method on it yet.
 */
public class AndroidInterface {

    private AgentWeb agent;
    private Context context;

    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }
}
