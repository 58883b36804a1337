/*
 * Builds and swaps the editor's bottom panels: a horizontal strip or a grid of operations from
 * curOps, a seek-bar panel with a parameter spinner, option lists, a text banner, and text and
 * color dialogs. Each show method records the panel in curTempView, slides it up with
 * showAnimation, and later dismissViewModal slides it down and removes it. User input goes to
 * empty protected hooks such as onOperationClick, onProgressChanged, onConfigClick and
 * onColorChanged, which a subclass overrides to react. The container fields (operationsLl,
 * centerRl, menusLl) and curOps, curOpIndex and cameraMenuNames are read here but not assigned
 * here, so they must be set before the matching show method runs.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.pattern.IPattern;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.sticker.ISticker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class UIHelper {
    protected EditorBaseActivityHolder activity;
    protected GradientDrawable operationViewBg;
    protected LinearLayout.LayoutParams hLayoutParams;
    protected BaseAdapter gridAdapter;
    /**
     * Target size handed to ImageLoader for remote thumbnails in the horizontal strip; the grid
     * adapter loads without it.
     */
    ImageSize imageSize = new ImageSize(140, 140);

    /**
     * enableHalfEffect decides whether effect panels get the toggle button at all; halfEffect is
     * the toggle's current state, flipped on each press.
     */
    protected boolean enableHalfEffect;
    protected boolean halfEffect;

    /**
     * One progress value per spinner entry, on the SeekBar's integer scale (parameter × 100), so
     * switching entries restores each one's own position.
     */
    protected int[] spinValues;
    protected List curOps;
    /**
     * Index into curOps of the selected operation; updateSelectedOp highlights the strip child at
     * this index and the grid adapter highlights the same position.
     */
    protected int curOpIndex;
    protected int selectedSpinIndex;
    /**
     * Set by every show method that takes an opType; createOperationView reads it to decide
     * whether to add the half-effect toggle.
     */
    protected int curOpType;
    protected int menuBgColor;

    protected String[] cameraMenuNames;

    protected ViewGroup operationsLl;
    protected HorizontalScrollView operationsScrollView;
    protected LinearLayout operationsView;
    protected ViewGroup centerRl;
    protected GridView opsGv;
    protected ViewGroup menusLl;
    protected ArrayAdapter cfgArrayAdapter;
    /**
     * The panel most recently shown; dismissViewModal removes exactly this view, and a newer show
     * call replaces it without removing the older one.
     */
    protected View curTempView;

    /**
     * Codes passed as opType to the show methods; in this class only OP_TYPE_EFFECT changes
     * behaviour, in createOperationView.
     */
    public static final int OP_TYPE_EMPTY = 0;
    public static final int OP_TYPE_EFFECT = 1;
    public static final int OP_TYPE_FRAME = 2;
    public static final int OP_TYPE_RESOLUTION = 3;
    public static final int OP_TYPE_ADJUST = 4;
    public static final int OP_TYPE_TEXT = 5;
    public static final int OP_TYPE_COLOR = 6;
    public static final int OP_TYPE_PATTERN = 7;
    public static final int OP_TYPE_MENU = 8;
    public static final int OP_TYPE_STICKER = 9;


    /**
     * Makes the square half/full effect toggle; each press flips halfEffect, redraws the icon from
     * the matching drawable and reports the new state through onHalfEffectChange.
     */
    private ImageButton createEffectIB() {
        final ImageButton effectI = new ImageButton(activity);

        // Converts 45 dp to pixels with rounding, e.g. density 2.0 gives 45 × 2 + 0.5 = 90.5,
        // truncated to 90 px; the icon bitmap is scaled to that size in both directions.
        final int hPadding = (int) (45 * activity.getResources().getDisplayMetrics().density + 0.5f);
        effectI.setBackgroundDrawable(null);
        int imgRs = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;

        Bitmap effectBm = BitmapFactory.decodeResource(activity.getResources(), imgRs);
        effectBm = Bitmap.createScaledBitmap(effectBm, hPadding, hPadding, true);
        effectI.setImageBitmap(effectBm);
        effectI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is decoded and scaled again on every press instead of being cached, so
                // it always matches the new halfEffect value.
                halfEffect = halfEffect ? false : true;
                int imgRs = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;
                Bitmap effectBm = BitmapFactory.decodeResource(activity.getResources(), imgRs);
                effectBm = Bitmap.createScaledBitmap(effectBm, hPadding, hPadding, true);
                effectI.setImageBitmap(effectBm);
                onHalfEffectChange(halfEffect);
            }
        });
        return effectI;
    }

    protected void onHalfEffectChange(boolean isHalfEffect) {
    }


    /**
     * Builds one horizontal row with a cell per entry of curOps, each showing thumbnail and name.
     * It stores the scroll view and row in operationsScrollView and operationsView, which
     * updateSelectedOp and createOperationView later use, so a later call replaces the ones
     * updateSelectedOp works on.
     */
    protected View createOperationListView(View.OnClickListener clickListener) {
        operationsScrollView = new HorizontalScrollView(activity);
        // fillViewport stretches the row to the scroll view's width when the cells are narrower
        // than it, so the weighted cells spread across the screen.
        operationsScrollView.setFillViewport(true);
        operationsView = new LinearLayout(activity);
        operationsView.setLayoutParams(hLayoutParams);
        operationsView.setGravity(Gravity.CENTER);
        operationsScrollView.addView(operationsView);

        if (curOps != null) {
            for (int i = 0; i < curOps.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout operationNameLl = (LinearLayout) inflater.inflate(R.layout.part_operation, null);
                // Width 0 with weight 1 gives every cell an equal share of the row's width.
                operationNameLl.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                operationsView.addView(operationNameLl);
                IOperation op = (IOperation) curOps.get(i);

                ImageView iv = (ImageView) operationNameLl.findViewById(R.id.operation_iv);
                // Thumbnail source order: a thumb path wins over getThumb(); paths containing
                // "http" go through ImageLoader asynchronously, other paths are read as assets,
                // with patterns and stickers passing their own second argument to readAssetBitmap.
                if (op.getThumbPath() != null) {
                    if (op instanceof IPattern) {
                        iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath(), 4));
                    } else if (op instanceof ISticker) {
                        if (op.getThumbPath().contains("http"))
                            ImageLoader.getInstance().displayImage(op.getThumbPath(), iv, imageSize);
                        else
                            iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath(), 2));
                        // For stickers the full image is also requested into the same ImageView
                        // after the thumbnail, whichever way the thumbnail was loaded.
                        ImageLoader.getInstance().displayImage(op.getFullPath(), iv, imageSize);
                    } else {
                        if (op.getThumbPath().contains("http"))
                            ImageLoader.getInstance().displayImage(op.getThumbPath(), iv, imageSize);
                        else {
                            iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath()));
                        }
                    }
                } else
                    iv.setImageBitmap(op.getThumb());
                TextView tv = (TextView) operationNameLl.findViewById(R.id.operation_tv);
                tv.setText(op.getName());
                // The cell id is its index in curOps, so onOperationClickListener and
                // onMenuClickListener can pass view.getId() straight on as a list index.
                operationNameLl.setId(i);
                operationNameLl.setOnClickListener(clickListener);
            }
        }

        // Deferred with post so the highlight and centring scroll run once the row is attached and
        // laid out, when child positions and widths are known.
        operationsScrollView.post(new Runnable() {
            @Override
            public void run() {
                updateSelectedOp(true);
            }
        });

        return operationsScrollView;
    }

    /**
     * Shows the operation strip in operationsLl, wrapped by createOperationView, starting 200 px
     * below its final place rather than the default 500.
     */
    protected void showOperationList(int opType) {
        curOpType = opType;
        View operationListView = createOperationView(createOperationListView(onOperationClickListener));
        operationsLl.addView(operationListView, hLayoutParams);
        this.curTempView = operationListView;
        showAnimation(operationListView, 200);
    }

    /**
     * Shows the operations as a grid in operationsLl; taps reach onOperationClick with the grid
     * position, which is the index into curOps.
     */
    protected void showOperationGrid(int opType) {
        curOpType = opType;
        LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
        View opsView = inflater.inflate(R.layout.part_grid_operations, null);
        opsView.setBackgroundDrawable(operationViewBg);

        final int hPadding = 10;
        final int vPadding = 20;

        opsView.setPadding(hPadding, vPadding, hPadding, 10);

        opsGv = (GridView) opsView.findViewById(R.id.ops_gv);
        // The adapter is created once and reused; it reads curOps on every call, so replacing
        // curOps and calling notifyDataSetChanged is enough to refresh it.
        if (gridAdapter == null)
            gridAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    if (curOps == null)
                        return 0;
                    else
                        return curOps.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int id) {
                    return id;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.part_operation, null);
                    }
                    // the list may have shrunk since the grid was laid out
                    if (position > 0 && position >= curOps.size()) {
                        // Example: with three operations a request for position 5 shows item 2;
                        // position 0 is never clamped, and with an empty list getCount returns 0
                        // so no view is requested.
                        position = curOps.size() - 1;
                    }
                    IOperation top = (IOperation) curOps.get(position);

                    ImageView iv = (ImageView) convertView.findViewById(R.id.operation_iv);
                    if (top.getThumbPath() != null) {
                        if (top.getThumbPath().contains("http"))
                            ImageLoader.getInstance().displayImage(top.getThumbPath(), iv);
                        else
                            iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(top.getThumbPath()));
                    } else
                        iv.setImageBitmap(top.getThumb());
                    TextView tv = (TextView) convertView.findViewById(R.id.operation_tv);
                    tv.setText(top.getName());
                    // The highlight colour comes from getMenuBgColor, the same source
                    // updateSelectedOp uses for the strip, so both views mark the selected item
                    // alike.
                    if (position == curOpIndex)
                        iv.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
                    else
                        iv.setBackgroundColor(Color.TRANSPARENT);
                    return convertView;
                }
            };

        opsGv.setAdapter(gridAdapter);
        // Scrolls the grid so the currently selected operation is in view when it opens.
        opsGv.setSelection(curOpIndex);
        opsGv.setOnItemClickListener(onOperationGridClickListener);
        // The grid panel is given a fixed height of 500 px regardless of how many operations there
        // are.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 500);
        operationsLl.addView(opsView, layoutParams);
        this.curTempView = opsView;
        showAnimation(opsView);
    }

    /**
     * Adds the common background and padding (10, 20, 10, 10) to a panel. For effect panels with
     * enableHalfEffect set, the passed view is dropped and a new row holding the toggle and
     * operationsScrollView is built instead, so createOperationListView must have run first to set
     * that field.
     */
    protected View createOperationView(View view) {
        if (curOpType == OP_TYPE_EFFECT && enableHalfEffect) {
            view = new LinearLayout(activity);
            ((LinearLayout) view).setGravity(Gravity.CENTER);
            ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) view).addView(createEffectIB());
            ((LinearLayout) view).addView(operationsScrollView, hLayoutParams);
        }

        view.setBackgroundDrawable(operationViewBg);

        final int hPadding = 10;
        final int vPadding = 20;

        view.setPadding(hPadding, vPadding, hPadding, vPadding / 2);
        return view;
    }

    /**
     * Shows a seek-bar panel whose spinner entries come from the string-array resource namePartRes
     * and whose starting values come from values, one per entry.
     */
    protected void showOperationSb(int opType, int namePartRes, float[] values) {
        curOpType = opType;
        View opsView = createOperationRangeView(namePartRes, values);

        opsView.setBackgroundDrawable(operationViewBg);
        int horizontalPadding = 10;
        int verticalPadding = 20;
        opsView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding / 2);

        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        operationsLl.addView(opsView, layoutParams);
        this.curTempView = opsView;
        showAnimation(opsView);
        // The spinner starts at its first entry and the seek bar was set from spinValues[0], so
        // the index is reset to match.
        selectedSpinIndex = 0;
    }

    protected void onOperationClick(int id) {
    }

    /**
     * Links the spinner and seek bar through spinValues and selectedSpinIndex: moving the bar
     * stores progress for the selected entry and reports progress / 100 to onProgressChanged;
     * picking an entry restores its stored progress.
     */
    private View createOperationRangeView(final int namePartRes, float[] params) {
        LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
        View opItemLl = inflater.inflate(R.layout.part_operations_range, null);

        // Parameters are scaled by 100 and truncated, e.g. 0.35 becomes progress 35, which
        // onProgressChanged reports back as 35 / 100f = 0.35; values should lie in the SeekBar's
        // range (0..100 by default).
        spinValues = new int[params.length];
        for (int i = 0; i < spinValues.length; i++) {
            spinValues[i] = (int) (params[i] * 100);
        }

        final SeekBar sb = (SeekBar) opItemLl.findViewById(R.id.operation_sb);
        sb.setProgress(spinValues[0]);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isByUser) {
                // Fires for user drags and for setProgress calls made when the spinner changes, so
                // onProgressChanged also hears restored values.
                spinValues[selectedSpinIndex] = i;
                UIHelper.this.onProgressChanged(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // On touch down and move, the container is told not to intercept, so a drag on the bar is
        // not taken by an enclosing scrolling parent; returning false lets the SeekBar still
        // handle the event itself.
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (
                        event.getAction() == MotionEvent.ACTION_DOWN ||
                                event.getAction() == MotionEvent.ACTION_MOVE
                        )
                    operationsLl.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        final Spinner spin = (Spinner) opItemLl.findViewById(R.id.operation_names_spin);
        // The resource array must not have more entries than values, since the selected position
        // indexes spinValues directly.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                activity, namePartRes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSpinIndex = position;
                sb.setProgress(spinValues[selectedSpinIndex]);
                onSpinItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return opItemLl;
    }

    protected void onSpinItemSelected(int pos) {

    }

    public boolean dismissViewModal() {
        return dismissViewModal(null);
    }

    public boolean dismissViewModal(AnimatorListenerAdapter animatorListenerAdapter) {
        return dismissViewModal(animatorListenerAdapter, 200);
    }

    /**
     * Removes curTempView, animated over duration ms unless duration is 0. Returns false only when
     * nothing is shown. The listener's onAnimationEnd is called in every case, but with a null
     * Animator on the paths that do not animate, so listeners must accept null.
     */
    public boolean dismissViewModal(AnimatorListenerAdapter animatorListenerAdapter, int duration) {
        if (curTempView == null) {
            if (animatorListenerAdapter != null)
                animatorListenerAdapter.onAnimationEnd(null);
            return false;
        } else {
            final ViewGroup parentView = (ViewGroup) curTempView.getParent();
            // A view already detached needs no removal; only the reference is cleared.
            if (parentView == null) {
                if (animatorListenerAdapter != null)
                    animatorListenerAdapter.onAnimationEnd(null);
                curTempView = null;
            } else if (duration == 0) {
                parentView.removeView(curTempView);
                curTempView = null;
                if (animatorListenerAdapter != null)
                    animatorListenerAdapter.onAnimationEnd(null);
            } else {
                final View dismissedView = curTempView;
                // Slides the panel 500 px down before removing it; curTempView keeps pointing at
                // it until the animation ends.
                curTempView.animate().setDuration(duration).translationY(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        parentView.removeView(dismissedView);
                        // A panel shown while this one was animating out has already replaced
                        // curTempView, so the field is cleared only if it still refers to the
                        // dismissed view.
                        if (curTempView == dismissedView)
                            curTempView = null;
                        if (animatorListenerAdapter != null)
                            animatorListenerAdapter.onAnimationEnd(animator);
                    }
                });
            }
        }
        return true;
    }

    protected void onProgressChanged(float value) {
    }

    public void showAnimation(View opsView) {
        showAnimation(opsView, 500);
    }

    /**
     * Starts the view translationY pixels below its place and animates it back to 0 over a fixed
     * 300 ms; the offset changes only the distance, not the duration.
     */
    public void showAnimation(View opsView, float translationY) {
        if (opsView != null) {
            opsView.setTranslationY(translationY);
            opsView.animate().setDuration(300).translationY(0);
        }
    }

    /**
     * The returned value is passed to getResources().getColor by updateSelectedOp and the grid
     * adapter, so it is used as a color resource id; subclasses can override it.
     */
    protected int getMenuBgColor() {
        return -251705088;
    }

    /**
     * Clears every strip cell's background, highlights the cell at curOpIndex and, when move is
     * true, scrolls the strip to centre it; then refreshes the grid if one is showing so its
     * highlight follows too.
     */
    protected void updateSelectedOp(boolean move) {
        if (operationsView != null) {
            for (int i = 0; curOps != null && i < curOps.size(); i++) {
                View opView = operationsView.getChildAt(i);
                if (opView != null)
                    opView.setBackgroundColor(Color.TRANSPARENT);
            }
            View selectedOpView = operationsView.getChildAt(curOpIndex);
            if (selectedOpView != null) {
                if (move) {
                    // scroll so the selected operation sits in the middle of the screen
                    int left = selectedOpView.getLeft();
                    int top = selectedOpView.getTop();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point outSize = new Point();
                    display.getSize(outSize);
                    // Example: cell left 600, screen width 1080, cell width 120 gives 600 − (1080
                    // − 120) / 2 = 120, so after scrolling the cell's centre is at x 540,
                    // mid-screen.
                    int finalLeft = (left - (outSize.x - selectedOpView.getWidth()) / 2);
                    operationsScrollView.scrollTo(finalLeft, top);
                }
                selectedOpView.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
            }
        }

        if (gridAdapter != null && opsGv != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows cameraMenuNames as a plain list anchored at the bottom centre of centerRl, titled from
     * resources; isSingle false gives rows without choice markers.
     */
    protected void showConfigMenu(int opType) {
        curOpType = opType;
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        showConfigList(Arrays.asList(cameraMenuNames), "", activity.getString(R.string.title_menu), false, (RelativeLayout.LayoutParams) layoutParams);
    }

    /**
     * Single-choice list centred in centerRl, with sel marked as checked.
     */
    protected void showConfigList(List names, String sel, String title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        showConfigList(names, sel, title, true, params);
    }

    /**
     * Inflates the options panel into centerRl (not operationsLl) and makes it the current panel;
     * an empty or null title hides the title view, and taps go to onConfigClick with the row
     * position.
     */
    protected void showConfigList(List names, String sel, String title, boolean isSingle, RelativeLayout.LayoutParams params) {
        LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
        final View listView = inflater.inflate(R.layout.part_list_options, null);
        centerRl.addView(listView, params);
        curTempView = listView;
        showAnimation(listView);

        TextView titleTv = (TextView) listView.findViewById(R.id.options_title_tv);
        if (title != null && !"".equals(title)) {
            titleTv.setText(title);
            titleTv.setTextColor(Color.WHITE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        int layoutId = isSingle ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
        cfgArrayAdapter = new ArrayAdapter(activity, layoutId, names);
        ListView optionsListView = (ListView) listView.findViewById(R.id.options_lv);
        optionsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        optionsListView.setOnItemClickListener(onConfigClickListener);
        optionsListView.setAdapter(cfgArrayAdapter);
        // A null sel checks the first row; otherwise the row equal to sel is checked.
        int selInx = sel != null ? names.indexOf(sel) : 0;
        optionsListView.setItemChecked(selInx, true);
    }

    protected void onConfigClick(int sel) {
    }


    /**
     * Passes the tapped row index straight to the onConfigClick hook.
     */
    private AdapterView.OnItemClickListener onConfigClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onConfigClick(position);
        }
    };

    /**
     * Relies on createOperationListView having set each cell's id to its index in curOps.
     */
    protected View.OnClickListener onOperationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onOperationClick(view.getId());
        }
    };

    private AdapterView.OnItemClickListener onOperationGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onOperationClick(position);
        }
    };

    /**
     * Same id-as-index scheme as onOperationClickListener, but for the menu strip, reported
     * through onMenuClick.
     */
    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onMenuClick(view.getId());
        }
    };

    protected void onMenuClick(int id) {
    }

    /**
     * Rebuilds menusLl from scratch with a strip of curOps entries; because
     * createOperationListView reassigns operationsView and operationsScrollView, later
     * updateSelectedOp calls act on this menu strip.
     */
    protected void showMenuList() {
        View menuView = createOperationListView(onMenuClickListener);
        menusLl.setBackgroundColor(activity.getResources().getColor(R.color.Col_top));
        menusLl.removeAllViews();
        menusLl.addView(menuView, hLayoutParams);
    }

    /**
     * textSize is applied through setTextSize, which uses sp units; paddingSize is in pixels.
     */
    protected int textSize = 32;
    protected int paddingSize = 10;

    /**
     * Shows text as a full-size white monospace banner in operationsLl and makes it the current
     * panel, so dismissViewModal removes it.
     */
    protected void showText(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setPadding(paddingSize, paddingSize * 2, paddingSize, paddingSize * 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setTextColor(Color.WHITE);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textView.setBackgroundDrawable(operationViewBg);
        int horizontalPadding = 10;
        int verticalPadding = 20;
        // This later setPadding call overrides the paddingSize-based one, so the final padding is
        // 10, 20, 10, 10 px.
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding / 2);

        operationsLl.addView(textView, layoutParams);
        this.curTempView = textView;
        showAnimation(textView);
    }

    protected void onTextAdded(String text) {

    }

    /**
     * Asks for text in a dialog prefilled with text; only a non-empty result reaches onTextAdded,
     * and cancelling does nothing.
     */
    protected void showTextDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_title_text));
        final EditText input = new EditText(activity);
        input.setText(text);
        builder.setView(input);

        builder.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String txt = input.getText().toString();
                if (txt != null && !"".equals(txt)) {
                    onTextAdded(txt);
                }
            }
        });
        builder.setNegativeButton(activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    /**
     * Posts to the UI thread, so it can be called from worker threads; it only toggles the
     * process_tv view's visibility.
     */
    protected void showBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
            }
        });

    }

    protected void hideBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.process_tv).setVisibility(View.GONE);
            }
        });
    }

    protected void showColorPickDialog(int color) {
        showColorPickDialog(color, false);
    }

    protected void onColorChanged(int newColor) {
    }

    /**
     * Opens the AmbilWarna picker at color; only OK reports a colour, through onColorChanged,
     * while cancel leaves everything as it was.
     */
    protected void showColorPickDialog(int color, boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int newColor) {
                onColorChanged(newColor);
            }
        });
        dialog.show();
    }

    /**
     * Builds the state shared by all panels: one GradientDrawable used as every panel's
     * background, and full-width, wrap-height params used for the strips.
     */
    public UIHelper(final EditorBaseActivityHolder activity) {
        this.activity = activity;
        operationViewBg = new GradientDrawable();
        operationViewBg.setColor(activity.getResources().getColor(R.color.Col_top));
        // A 10 px white border around the Col_top fill.
        operationViewBg.setStroke(10, activity.getResources().getColor(R.color.white));
        hLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
