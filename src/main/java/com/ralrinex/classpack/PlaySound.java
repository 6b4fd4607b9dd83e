/*
 * Preloads six sound resources into a SoundPool and plays them by type number 1 to 6.
 */
package com.ralrinex.classpack;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ralrinex.repairfactory.R;

import java.util.HashMap;

public class PlaySound {
	/**
	 * Maps each type number to the sound ID returned by load(). A type outside 1 to 6 gets null,
	 * and unboxing that null throws NullPointerException.
	 */
	HashMap<Integer, Integer> musicId = new HashMap<Integer, Integer>();
	private SoundPool soundPool;
	private Context context;

	public PlaySound(Context context) {
		this.context = context;
		// Allows at most one stream at a time, so starting a sound can stop the one already
		// playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
		musicId.put(1, soundPool.load(context, R.raw.tyt1, 1));
		musicId.put(2, soundPool.load(context, R.raw.tyt2, 1));
		musicId.put(3, soundPool.load(context, R.raw.tyt3, 1));
		musicId.put(4, soundPool.load(context, R.raw.tyt4, 1));
		musicId.put(5, soundPool.load(context, R.raw.tyt5, 1));
		musicId.put(6, soundPool.load(context, R.raw.tyt6, 1));

	}
	public void play(int type){
		soundPool.play(musicId.get(type) , 1, 1, 0, 0, 1);
	}
		
	public void play(int type,int count){
		// SoundPool's loop argument counts repeats after the first play, so count 3 plays three
		// times. Count 0 gives -1, which loops forever.
		soundPool.play(musicId.get(type) , 1, 1, 0, count -1, 1);
	}
	
	
}
