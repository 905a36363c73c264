// Stand-in for the Unity engine's UnityPlayer (com.unity3d.player): UnitySendMessage prints what the game
// would receive and keeps it for a test to read.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    // Every message sent, as "object.method(message)", oldest first.
    public static final List<String> messages = new ArrayList<String>();

    /**
     * Unlike the engine, no GameObject receives this; it is only recorded.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
