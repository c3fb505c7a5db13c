/*
 * Lets the user draw on an image file in a full-screen popup and writes the result back to the
 * same path. The constructor stores the path and picks a portrait or landscape layout;
 * setupListeners then wires the toolbar and calls initDoodle, which decodes the file into a
 * DoodleView. All toolbar actions go through the doodle field, which stays null when the file
 * can't be decoded, so each handler returns early in that case. Confirm sets saved and asks the
 * doodle to save, and the onSaved callback then overwrites imagePath with a JPEG and dismisses.
 * Cancel deletes the file.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ImgEditWin extends BasePopWin {

    @BindView(R.id.fram_content)
    FrameLayout frameLayout;

    @BindView(R.id.win_cancel_tv)
    TextView win_cancel_tv;
    @BindView(R.id.win_sure_tv)
    TextView win_sure_tv;
    @BindView(R.id.win_back_tv)
    TextView win_back_tv;
    @BindView(R.id.win_arrow_tv)
    TextView win_arrow_tv;

    @BindView(R.id.show_action_img)
    ImageView show_action_img;
    @BindView(R.id.action_ll)
    LinearLayout action_ll;



    public String imagePath;
    private Context context;
    cn.hzw.doodle.core.IDoodle doodle;
    DoodleView doodleView;
    public boolean saved = false;
    private View.OnClickListener listener;
    /**
     * Default stroke size for each pen, filled when the doodle reports ready.
     */
    Map<cn.hzw.doodle.core.IDoodlePen, Float> penSizes = new HashMap<cn.hzw.doodle.core.IDoodlePen, Float>();
    public ImgEditWin(Context context, String imagePath, View.OnClickListener listener, boolean isLandScape) {
        super(context,isLandScape);
        this.context = context;
        this.imagePath = imagePath;
        this.listener = listener;



        setHeight(getScreenHeight());
        setWidth(getScreenWidth());

        // With clipping off, the window may extend beyond the screen bounds, so the full-screen
        // size is not shrunk to fit.
        setClippingEnabled(false);

        // Runs last because its handlers and initDoodle read imagePath and context.
        init();

    }


    private void init() {
        setupListeners();
    }

    @Override
    View createContentView() {

        // Both layouts must define every bound id, since binding requires each view.
        if (isLandscape()) {
            return inflateView(R.layout.win_img_edit_land);
        }
        return inflateView(R.layout.win_img_edit);
    }



    private void setupListeners() {

        // Slides the tool bar down from one full height above its place to its resting position
        // over 500 ms; x stays fixed.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, -0f);
        //重复模式
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(500);
        action_ll.startAnimation(animation);


        win_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel discards the picture: if the delete succeeds, the file at imagePath no
                // longer exists once the window closes.
                File file = new File(imagePath);
                if (file.exists()) {
                    file.delete();
                }
                dismiss();
            }
        });


        win_back_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press wipes every stroke; returning false leaves the event unconsumed.
                if (doodle == null) {
                    return false;
                }
                doodle.clear();
                return false;
            }
        });

        win_back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A short tap removes only the latest step.
                if (doodle == null) {
                    return;
                }
                doodle.undo();
            }
        });

        win_arrow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A size of exactly DensityUtil.dp2px(10.0F) marks arrow mode. Both sides come from the same
                // call, so exact float comparison holds. The label always names the mode a tap
                // will switch to.
                if (doodle == null) {
                    return;
                }
                if (doodle.getSize() == DensityUtil.dp2px(10.0F)) {
                    doodle.setSize(DensityUtil.dp2px(3.0F));
                    doodle.setShape(cn.hzw.doodle.DoodleShape.HAND_WRITE);
                    win_arrow_tv.setText("箭头");
                } else {

                    // Any other size, including the 3 dp set in onReady, switches to arrow mode
                    // with a 10 dp stroke.
                    doodle.setSize(DensityUtil.dp2px(10.0F));
                    doodle.setShape(cn.hzw.doodle.DoodleShape.ARROW);
                    win_arrow_tv.setText("画笔");
                }

            }
        });

        show_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the tool bar and swaps the toggle icon to match the new state.
                if (action_ll.getVisibility() == View.GONE) {
                    action_ll.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.change).into(show_action_img);
                } else {
                    action_ll.setVisibility(View.GONE);
                    Glide.with(context).load(R.drawable.back).into(show_action_img);
                }

            }
        });

        win_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saved is set before doodle.save() is called.
                if (doodle == null) {
                    return;
                }
                // The window is closed by onSaved after the file is written, not here.
                saved = true;
                doodle.save();

            }
        });


        initDoodle();
    }

    void initDoodle() {

        // Decoding fails for a missing or unreadable file; the early return leaves doodle and
        // doodleView null, which turns every toolbar action into a no-op.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }

        doodleView = new DoodleView(context, bitmap, new IDoodleListener() {
            @Override
            public void onReady(cn.hzw.doodle.core.IDoodle readyDoodle) {

                // Works through the doodle field, which is assigned before the view joins the
                // frame; readyDoodle is not used.
                doodle.setSize(DensityUtil.dp2px(3.0F));
                doodle.setPen(cn.hzw.doodle.DoodlePen.BRUSH);
                doodle.setShape(cn.hzw.doodle.DoodleShape.HAND_WRITE);
                doodle.setZoomerScale(3);

                // The other pens scale the unit size; e.g. a unit size of 2 gives COPY 40, TEXT 34
                // and BITMAP 160, while BRUSH and ERASER take the 3 dp size just set.
                penSizes.put(cn.hzw.doodle.DoodlePen.BRUSH, doodle.getSize());
                penSizes.put(cn.hzw.doodle.DoodlePen.COPY, doodle.getUnitSize() * 20);
                penSizes.put(cn.hzw.doodle.DoodlePen.ERASER, doodle.getSize());
                penSizes.put(cn.hzw.doodle.DoodlePen.TEXT, doodle.getUnitSize() * 17);
                penSizes.put(cn.hzw.doodle.DoodlePen.BITMAP, doodle.getUnitSize() * 80);
            }

            @Override
            public void onSaved(cn.hzw.doodle.core.IDoodle doodle, Bitmap bitmap, Runnable runnable) {

                FileOutputStream os = null;
                try {
                    // Overwrites the original file with the edited bitmap at JPEG quality 95.
                    os = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                    os.flush();
                    os.close();

                    // Reached only when writing succeeds; on an exception the stack trace is
                    // printed and the window stays open.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream on the failure path too; on success it was already closed
                    // above.
                    cn.forward.androids.utils.Util.closeQuietly(os);
                }
            }
        });
        // Both selection callbacks are empty, so creating or selecting items has no effect here.
        cn.hzw.doodle.DoodleOnTouchGestureListener.ISelectionListener touchGestureListener = new cn.hzw.doodle.DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onCreateSelectableItem(cn.hzw.doodle.core.IDoodle doodle, float x, float y) {

            }

            @Override
            public void onSelectedItem(cn.hzw.doodle.core.IDoodle doodle, cn.hzw.doodle.core.IDoodleSelectableItem item, boolean longPress) {

            }
        };
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(context, new cn.hzw.doodle.DoodleOnTouchGestureListener(doodleView,touchGestureListener));
        doodleView.setDefaultTouchDetector(touchDetector);

        // Insets the drawing surface by 10 dp on the left.
        doodleView.setPadding(DensityUtil.dp2px(10.0F),0,0,0);

        doodle = doodleView;
        // TEXT is the pen until the ready callback switches it to BRUSH at size DensityUtil.dp2px(3.0F).
        doodle.setPen(cn.hzw.doodle.DoodlePen.TEXT);
        doodle.setShape(cn.hzw.doodle.DoodleShape.HAND_WRITE);

        // Strokes are drawn in red.
        doodle.setColor(new cn.hzw.doodle.DoodleColor((Color.RED)));

        // Index 0 puts the drawing under the frame's other children, so the toolbar stays on top.
        frameLayout.addView(doodleView, 0);
    }
}
