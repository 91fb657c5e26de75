package ralrarex.android.ui;

/**
 * Volume and mute of the two sound channels (0 music, 1 effects). apply() hands the settings to
 * the sounds that play.
 */
public class SoundPlayer {
	private static SoundPlayer instance;
	private final int[] volumes = {255, 255};
	private final boolean[] mutes = new boolean[2];
	private final float[] applied = {1f, 1f};

	public static synchronized SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	/** 0 to 255. */
	public void setVolume(int channel, int volume) {
		volumes[channel] = Math.max(0, Math.min(255, volume));
	}

	public void setMute(int channel, boolean mute) {
		mutes[channel] = mute;
	}

	public void apply() {
		for (int i = 0; i < applied.length; i++) {
			applied[i] = mutes[i] ? 0f : volumes[i] / 255f;
		}
	}

	/** The level a sound on the channel plays at, 0 to 1, as last applied. */
	public float getLevel(int channel) {
		return applied[channel];
	}
}
