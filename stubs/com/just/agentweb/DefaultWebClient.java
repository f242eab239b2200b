// Stand-in for AgentWeb's DefaultWebClient (not served): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, DISALLOW }
}
