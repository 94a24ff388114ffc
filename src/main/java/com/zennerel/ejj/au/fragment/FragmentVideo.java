/*
 * Fragment that only inflates the fragment_video layout and returns it; it holds no state and
 * starts no requests.
 */
package com.zennerel.ejj.au.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennerel.ejj.au.R;

/**
 * Static placeholder page: inflates fragment_video and loads no data.
 */
public class FragmentVideo extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout's root is not given layout parameters from the container.
		View view = inflater.inflate(R.layout.fragment_video, null);
		
		return view;
	}

}
