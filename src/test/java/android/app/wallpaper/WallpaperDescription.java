package android.app.wallpaper;

/** Android 16's class, which Robolectric's wallpaper shadow names; the host's SDK 35 has none, so WallpaperManager would not load. */
public final class WallpaperDescription {
}
