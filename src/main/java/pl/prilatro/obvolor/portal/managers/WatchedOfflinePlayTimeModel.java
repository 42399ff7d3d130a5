/*
 * Maps a product id to its saved offline play time, and is serialized with Gson.
 */
package pl.prilatro.obvolor.portal.managers;

import java.util.HashMap;

public class WatchedOfflinePlayTimeModel extends HashMap<Integer, Integer> {
}
