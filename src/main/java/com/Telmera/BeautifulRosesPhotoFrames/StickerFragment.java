/*
 * Builds a strip with one button per sticker image found in the assets. Each tap places a new
 * StickerImageView on WorkSpace.layerStickers as the only active sticker. The opacity bar acts on
 * whichever sticker is active at that moment, found by scanning the layer, so it also follows a
 * sticker selected elsewhere.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

// The sticker panel of the collage editor: the images of assets images/stickers/s{group}/{which}.png and the opacity of the active sticker.
public class StickerFragment extends Fragment {

    SeekBar seekBarStickerOpacity;
    LinearLayout linearLayoutStickerButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.abm_fragment_sticker, container, false);
        seekBarStickerOpacity = (SeekBar) view.findViewById(R.id.seekBarStickerOpacity);
        linearLayoutStickerButtons = (LinearLayout) view.findViewById(R.id.linearLayoutStickerButtons);

        // The bar starts at its maximum, which corresponds to an alpha of 1.
        seekBarStickerOpacity.setProgress(seekBarStickerOpacity.getMax());
        seekBarStickerOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StickerImageView sticker = getActiveSticker();
                if (sticker != null) {
                    // Progress divided by max gives the alpha, so 50 of 100 gives 0.5. With no
                    // active sticker, moving the bar has no effect.
                    sticker.setAlpha((float) progress / seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Groups are probed from s0 upward until one has no 0.png, and within a group indexes are
        // probed upward until one is missing. With s0/0 to s0/4 and s1/0 present and s2/0 absent,
        // there are six buttons; a missing s0/2 would hide s0/3 and s0/4 as well.
        for (int group = 0; hasSticker(group, 0); group++) {
            for (int which = 0; hasSticker(group, which); which++) {
                addStickerButton(inflater, group, which);
            }
        }

        Utils.trackEvent("CollageActivity", "Sticker_Fragment");
        return view;
    }

    private boolean hasSticker(int group, int which) {
        try {
            // The asset is opened and closed only to test that it exists; the IOException raised
            // for a missing asset yields false.
            getActivity().getAssets().open("images/stickers/s" + group + "/" + which + ".png").close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void addStickerButton(LayoutInflater inflater, final int group, final int which) {
        View item = inflater.inflate(R.layout.abm_activity_btn_sticker, linearLayoutStickerButtons, false);
        ImageView thumb = (ImageView) item.findViewById(R.id.thumbImageView);
        ImageLoader.getInstance().displayImage("assets://images/stickers/s" + group + "/" + which + ".png", thumb);
        item.setOnClickListener(view -> addSticker(group, which));
        linearLayoutStickerButtons.addView(item);
    }

    void addSticker(int group, int which) {
        StickerImageView sticker = new StickerImageView(getActivity(), group, which);
        WorkSpace.layerStickers.addView(sticker);
        // This runs after the add, so it deactivates the new sticker too, and setActive(true) then
        // leaves it as the only active one.
        WorkSpace.resetAllStickerActive();
        sticker.setActive(true);
        // Moves the bar back to full to match the new sticker; setProgress calls the listener only
        // when the value actually changes.
        setOpacitySeekBar(1f);
    }

    StickerImageView getActiveSticker() {
        // Returns the first active child, or null when the layer is missing or no sticker is
        // active.
        if (WorkSpace.layerStickers == null)
            return null;
        for (int i = 0; i < WorkSpace.layerStickers.getChildCount(); i++) {
            View v = WorkSpace.layerStickers.getChildAt(i);
            if (v instanceof StickerImageView && ((StickerImageView) v).isActive())
                return (StickerImageView) v;
        }
        return null;
    }

    public void setOpacitySeekBar(float alpha) {
        // Maps an alpha of 0..1 to a progress value and truncates it. With a max of 100, 0.5 gives
        // 50 and 0.333 gives 33.
        seekBarStickerOpacity.setProgress((int) (alpha * seekBarStickerOpacity.getMax()));
    }
}
