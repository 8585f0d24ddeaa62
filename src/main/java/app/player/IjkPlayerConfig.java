/*
 * Applies one fixed set of ijkplayer options. applyDefaultOptions sets the global native log level
 * and configures the given player. createConfiguredPlayer first creates a player when it is given
 * null.
 */
package app.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class IjkPlayerConfig {

  public static IjkMediaPlayer applyDefaultOptions(IjkMediaPlayer player) {
    // The native log level is global and is set even when player is null.
    IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
    if (player != null) {
      player.setLogEnabled(false);
      player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
      // With start-on-prepared at 0, playback waits for an explicit start after prepare.
      player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
      player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
      player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
    }
    return player;
  }

  public static IjkMediaPlayer createConfiguredPlayer(IjkMediaPlayer player) {
    if (player == null) {
      player = new IjkMediaPlayer();
    }
    applyDefaultOptions(player);
    return player;
  }

}
