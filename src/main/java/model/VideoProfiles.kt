/*
 * Builds a map from profile number to Profile once, when the object is first used, and answers
 * lookups from it. from and resolve give the same result for every id, since resolve just calls
 * from.
 */
package model

/**
 * The video profiles a room names by number (the RTC vendors' legacy profile numbers): the size,
 * frame rate and bitrate (kbps) each one stands for. Unknown numbers fall back to [DEFAULT_PROFILE],
 * the rooms' default.
 */
object VideoProfiles {
    const val DEFAULT_PROFILE = 13

    class Profile(val id: Int, val name: String, val width: Int, val height: Int, val frameRate: Int,
                  val bitrate: Int)

    /**
     * associateBy keys each entry by its id. The ids are all distinct, so no entry overwrites
     * another, and the list order (100 sits among the 360P entries) does not affect lookups.
     */
    private val profiles = listOf(
        Profile(0, "120P", 160, 120, 15, 65),
        Profile(2, "120P_3", 120, 120, 15, 50),
        Profile(10, "180P", 320, 180, 15, 140),
        Profile(12, "180P_3", 180, 180, 15, 100),
        Profile(13, "180P_4", 240, 180, 15, 120),
        Profile(20, "240P", 320, 240, 15, 200),
        Profile(22, "240P_3", 240, 240, 15, 140),
        Profile(23, "240P_4", 424, 240, 15, 220),
        Profile(30, "360P", 640, 360, 15, 400),
        Profile(32, "360P_3", 360, 360, 15, 260),
        Profile(33, "360P_4", 640, 360, 30, 600),
        Profile(35, "360P_6", 360, 360, 30, 400),
        Profile(36, "360P_7", 480, 360, 15, 320),
        Profile(37, "360P_8", 480, 360, 30, 490),
        Profile(38, "360P_9", 640, 360, 15, 800),
        Profile(39, "360P_10", 640, 360, 24, 800),
        Profile(100, "360P_11", 640, 360, 24, 1000),
        Profile(40, "480P", 640, 480, 15, 500),
        Profile(42, "480P_3", 480, 480, 15, 400),
        Profile(43, "480P_4", 640, 480, 30, 750),
        Profile(45, "480P_6", 480, 480, 30, 600),
        Profile(47, "480P_8", 848, 480, 15, 610),
        Profile(48, "480P_9", 848, 480, 30, 930),
        Profile(49, "480P_10", 640, 480, 10, 400),
        Profile(50, "720P", 1280, 720, 15, 1130),
        Profile(52, "720P_3", 1280, 720, 30, 1710),
        Profile(54, "720P_5", 960, 720, 15, 910),
        Profile(55, "720P_6", 960, 720, 30, 1380),
        Profile(60, "1080P", 1920, 1080, 15, 2080)
    ).associateBy { it.id }

    /**
     * Example: from(30) gives 640x360 at 15 fps and 400 kbps, while from(1) has no entry and gives
     * the 240x180, 15 fps, 120 kbps profile. getValue cannot throw here because 13 is in the map.
     */
    @JvmStatic
    fun from(id: Int): Profile = profiles[id] ?: profiles.getValue(DEFAULT_PROFILE)

    @JvmStatic
    fun resolve(id: Int): Profile = from(id)
}
