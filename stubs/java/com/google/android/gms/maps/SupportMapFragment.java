/*
 * Stand-in for play-services-maps' SupportMapFragment (the support-Fragment flavour of
 * play-services-maps is not served here). Its view is a plain panel that shows the camera's centre
 * as text instead of map tiles; getMapAsync hands over the fragment's one GoogleMap once the view
 * exists, posted to the main thread as the real fragment does.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView panel;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = new TextView(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        panel.setTextColor(Color.DKGRAY);
        panel.setGravity(Gravity.CENTER);
        map.onCameraMoved = this::showCentre;
        showCentre();
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        map.onCameraMoved = null;
        panel = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (panel != null) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }

    private void showCentre() {
        if (panel != null) {
            LatLng target = map.getCameraPosition().target;
            panel.setText(String.format(java.util.Locale.US, "%.6f, %.6f", target.latitude,
                    target.longitude));
        }
    }
}
