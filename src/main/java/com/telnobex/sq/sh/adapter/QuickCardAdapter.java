/*
 * Feeds a RecyclerView of dashboard cards. Each Data item's card type picks one of nine holder
 * classes, and that holder inflates a card layout and paints the item's texts, colors, images,
 * nested lists or charts. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * same cards list by position, but only the first five cards are ever exposed. Every holder stores
 * its Data as the root view's tag and hands the shared click listener to the root view, and
 * holders with nested lists or grids forward row taps to that listener through callOnClick. Chart
 * holders split the contents and marks strings into labels, series and axis colors, and their
 * x-axis formatters keep counters that change from one call to the next.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.RecyclerHolder;
import com.telnobex.sq.sh.view.ContentMarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the full card list and a separate visible count. The RecyclerView only ever asks for
 * positions below itemCount, so cards past the fifth stay in the list but are never created or
 * bound.
 */
public class QuickCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row count reported to the RecyclerView, set once in the constructor to the smaller of the
     * list size and 5. It is public, so any outside change has to stay at or below cards.size(),
     * or position lookups in the three adapter callbacks throw.
     */
    public int itemCount = 0;
    /**
     * Filled by copying in the constructor, so later changes to the caller's list do not show up
     * here. Positions reach it through get(), which on a LinkedList walks from the nearer end;
     * with at most five visible rows that walk stays short.
     */
    public List<Data> cards = new LinkedList<Data>();
    private View.OnClickListener clickListener;

    /**
     * Example: 8 cards give itemCount 5, 3 cards give 3, and an empty list gives 0, which leaves
     * the RecyclerView empty. A null list throws in addAll before the listener field is set.
     */
    public QuickCardAdapter(View.OnClickListener clickListener, List<Data> data) {
        this.cards.addAll(data);
        if (data.size() > 5) {
            itemCount = 5;
        } else
            itemCount = data.size();
        // The same listener object is passed to every holder created in onCreateViewHolder, so all
        // card types report taps to one place.
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The card type from Data is used directly as the view type. Only the values 1 to 9
        // handled in onCreateViewHolder get a real card; any other value falls through to the
        // blank default holder.
        return cards.get(position).getCardType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types 5 and 6 inflate the same layout, and so do 7, 8 and 9. The holder class then
        // decides which parts of that shared layout it uses; for example BarChartHolder shows the
        // bar chart and hides the line chart in its constructor.
        switch (viewType) {
            case 1:
                View fstView = inflater.inflate(R.layout.ritem_quick_fst, parent, false);
                return new QuickFirstHolder(fstView, clickListener);
            case 2:
                View secView = inflater.inflate(R.layout.ritem_quick_sed, parent, false);
                return new QuickTwoHolder(secView, clickListener);
            case 3:
                View thrView = inflater.inflate(R.layout.ritem_quick_thr, parent, false);
                return new QuickThreeHolder(thrView, clickListener);
            case 4:
                View fouView = inflater.inflate(R.layout.ritem_quick_fou, parent, false);
                return new QuickFourHolder(fouView, clickListener);
            case 5:
                View fivGdIView = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new PayGridHolder(fivGdIView, clickListener);
            case 6:
                View fivLsIView = inflater.inflate(R.layout.ritem_quick_five, parent, false);
                return new PayListHolder(fivLsIView, clickListener);
            case 7:
                View linView = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new LineChartHolder(linView, clickListener);
            case 8:
                View barView = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new BarChartHolder(barView, clickListener);
            case 9:
                View comboView = inflater.inflate(R.layout.ritem_quick_six, parent, false);
                return new ComboChartHolder(comboView, clickListener);
            default:
                // Unknown card types get a plain RecyclerHolder over an empty layout. None of the
                // instanceof checks in onBindViewHolder matches it, so such a row is created but
                // never bound and stays blank.
                return new RecyclerHolder(inflater.inflate(R.layout.empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The chain tests the holder's class rather than the view type. None of the nine holder
        // classes extends another, so the order of the checks does not change which branch runs.
        // Every branch passes the card at the same position that getItemViewType used to choose
        // the holder.
        if (holder instanceof QuickFirstHolder) {
            QuickFirstHolder firstHolder = (QuickFirstHolder) holder;
            firstHolder.bindData(cards.get(position));
        } else if (holder instanceof QuickThreeHolder) {
            QuickThreeHolder threeHolder = (QuickThreeHolder) holder;
            threeHolder.bindData(cards.get(position));
        } else if (holder instanceof PayGridHolder) {
            PayGridHolder fivGdIHolder = (PayGridHolder) holder;
            fivGdIHolder.bindData(cards.get(position));
        } else if (holder instanceof QuickTwoHolder) {
            QuickTwoHolder secHolder = (QuickTwoHolder) holder;
            secHolder.bindData(cards.get(position));
        } else if (holder instanceof QuickFourHolder) {
            QuickFourHolder fouHolder = (QuickFourHolder) holder;
            fouHolder.bindData(cards.get(position));
        } else if (holder instanceof PayListHolder) {
            PayListHolder fivLsIHolder = (PayListHolder) holder;
            fivLsIHolder.bindData(cards.get(position));
        } else if (holder instanceof LineChartHolder) {
            LineChartHolder linHolder = (LineChartHolder) holder;
            linHolder.bindData(cards.get(position));
        } else if (holder instanceof BarChartHolder) {
            BarChartHolder barHolder = (BarChartHolder) holder;
            barHolder.bindData(cards.get(position));
        } else if (holder instanceof ComboChartHolder) {
            ComboChartHolder comboHolder = (ComboChartHolder) holder;
            comboHolder.bindData(cards.get(position));
        }
    }

    /**
     * Single-value card: a title, a main value with an optional leading icon loaded by Glide, a
     * separate '%' view, a remark line and an update time, all colored from the card's color
     * fields.
     */
    public static class QuickFirstHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText, valueText, percentText, lastMonthText, diffText, timeText;
        public ImageView treeImg;

        public QuickFirstHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            // The fade-in animation starts in the constructor, so it plays once when the holder is
            // first created. A recycled holder that is rebound to another card does not animate
            // again.
            AnimationSet mSet = (AnimationSet) AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.translate_fade_in);
            this.rootView.startAnimation(mSet);
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            percentText = (TextView) rootView.findViewById(R.id.txtvProductEffectValues);
            valueText = (TextView) rootView.findViewById(R.id.txtvProductEffectValue);
            lastMonthText = (TextView) rootView.findViewById(R.id.txtvLastMonthValue);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            diffText = (TextView) rootView.findViewById(R.id.txtvDiff);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);

            // The shared listener receives the root view. bindData stores the card in this view's
            // tag, so the card that was tapped can be reached from the clicked view through
            // getTag().
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {

            // The tree icon shows only when the report URL contains the text AskApp; an empty URL
            // hides it. Both branches set the visibility explicitly because a recycled holder may
            // still have the icon shown from its previous card.
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            titleText.setText("" + data.getTabloidName());
            // The tag is set before the Glide request starts, so the callback below can compare
            // the view's current tag with the card the request was made for.
            rootView.setTag(data);
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));

            // mutate() gives this view its own copy of the drawable state, so changing the color
            // does not recolor other views built from the same drawable resource. The cast
            // requires the title view's background to be a GradientDrawable, otherwise it throws
            // ClassCastException.
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));

            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
            lastMonthText.setTextColor(Color.BLACK);

            valueText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
            valueText.setText(data.getContents());
            // A value ending in '%' keeps the '%' in valueText and also shows a separate '%' in
            // percentText with the same color. Any other value clears percentText, so a recycled
            // holder does not keep the previous card's suffix. Example: '12.5%' fills both views,
            // while '300' leaves percentText empty.
            if (data.getContents().endsWith("%")) {
                percentText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
                percentText.setText("%");
            } else {
                percentText.setText("");
            }
            // A one-element array lets the anonymous Glide target hand the bitmap back to this
            // method. Inner classes can only capture effectively final locals, but they can change
            // the array's contents.
            final Bitmap[] bitmap = new Bitmap[]{null};
            try {
                // Glide loads AppConstants.lastResponse followed by the card's image path as a
                // Bitmap into a SimpleTarget. The try only catches exceptions thrown while the
                // request is being built; a load that fails later is reported through Glide's
                // callbacks and not through this catch.
                Glide.with(rootView.getContext())
                        .load(AppConstants.lastResponse + data.getImgUrl()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> cw) {
                                Log.e("Glide", "onres");
                                bitmap[0] = bmp;
                                // Holders are reused while the list scrolls. If this view has been
                                // bound to another card since the request started, its tag is no
                                // longer this Data object (the comparison is by reference), and
                                // the late bitmap is dropped instead of being drawn on the wrong
                                // card.
                                if (rootView.getTag() != data) return;
                                BitmapDrawable loaded = new BitmapDrawable(rootView.getContext().getResources(), bmp);
                                // setCompoundDrawables uses the drawable's own bounds and does not
                                // measure it, so the bounds are set to a 50 by 50 pixel square
                                // before the icon is attached to the left of the value text.
                                loaded.setBounds(0, 0, 50, 50);
                                valueText.setCompoundDrawables(loaded, null, null, null);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("Glide", "begain");
            // bitmap[0] is only non-null here if onResourceReady ran before into() returned.
            // Otherwise this block does nothing and the icon is attached later by the callback.
            if (bitmap[0] != null) {
                Log.e("Glide", "sucess");
                BitmapDrawable img_off = new BitmapDrawable(rootView.getContext().getResources(), bitmap[0]);
                img_off.setBounds(0, 0, 50, 50);
                valueText.setCompoundDrawables(img_off, null, null, null);

            }
            // The remark color replaces the Color.BLACK set earlier in this method, so the mark
            // color is the one that stays on screen.
            lastMonthText.setText(data.getMarks());
            lastMonthText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
        }
    }

    /**
     * KPI pair card: a main KPI name and value and a sub-KPI name and value, all parsed from one
     * contents string, plus the title, time and remark.
     */
    public static class QuickTwoHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView titleText, valueText, timeText, dayText, lastValueText, lastNameText, lastMonthText;
        public ImageView treeImg;

        public QuickTwoHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            valueText = (TextView) rootView.findViewById(R.id.txtvProductEffectValue);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);

            dayText = (TextView) rootView.findViewById(R.id.ritem_day);
            lastValueText = (TextView) rootView.findViewById(R.id.ritem_last_value);
            lastNameText = (TextView) rootView.findViewById(R.id.ritem_last_name);
            lastMonthText = (TextView) rootView.findViewById(R.id.txtvLastMonthValue);
            this.rootView.setOnClickListener(clickListener);

        }

        public void bindData(Data data) {
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            // Stored as the root's tag so the shared click listener can reach this card from the
            // clicked view.
            rootView.setTag(data);

            lastMonthText.setText(data.getMarks());
            lastMonthText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));

            // contents is a bracketed list of key:value entries separated by ';'. Example:
            // '[KpiName:Sales;KpiValue:120;SubKpiName:Last month;SubKpiValue:98]' loses its
            // brackets, splits into four entries, and each entry is sent by its prefix to the day,
            // value, sub-name or sub-value view. Entries with any other prefix are ignored.
            String[] ents = data.getContents().replace("[", "").replace("]", "").split(";");
            for (int i = 0; i < ents.length; i++) {
                // The prefixes are tested with startsWith, so 'SubKpiName:...' does not fall into
                // the 'KpiName' branch. The key is then removed with replace, which removes every
                // occurrence of the key text in that entry and not only the leading one.
                if (ents[i].startsWith("KpiName")) {
                    String kpiNm = ents[i].replace("KpiName:", "");
                    dayText.setText(kpiNm);
                } else if (ents[i].startsWith("KpiValue")) {
                    String kpiVl = ents[i].replace("KpiValue:", "");
                    valueText.setText(kpiVl);
                } else if (ents[i].startsWith("SubKpiName")) {
                    String skpiNm = ents[i].replace("SubKpiName:", "");
                    lastNameText.setText(skpiNm);
                } else if (ents[i].startsWith("SubKpiValue")) {
                    String skpiNm = ents[i].replace("SubKpiValue:", "");
                    lastValueText.setText(skpiNm);
                }
            }
            // The four KPI colors share one try. If any color text fails to parse, the exception
            // is swallowed and the colors after it in this block are not applied for this bind.
            try {
                dayText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));

                valueText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1N())));

                lastNameText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));

                lastValueText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2N())));

            } catch (Exception e) {
            }
            // The background, title chip and title text are colored after the KPI values, with the
            // same pattern as the other holders: '#' plus the result of colorOrDefault, parsed by
            // Color.parseColor.
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));

            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));

            titleText.setText(data.getTabloidName());
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * Weather-style card: an icon loaded by Glide straight into an ImageView, a description taken
     * from contents, a remark, and the shared title, time and background coloring.
     */
    public static class QuickThreeHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView titleText, lastMonthText, weatherDsc, timeText;
        public ImageView treeImg, weatherIcon;

        public QuickThreeHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            lastMonthText = (TextView) rootView.findViewById(R.id.txtvLastMonthValue);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            weatherIcon = (ImageView) rootView.findViewById(R.id.ritem_item_weather);
            weatherDsc = (TextView) rootView.findViewById(R.id.ritem_weather_dsc);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(data);
            // Unlike QuickFirstHolder, the image goes directly into an ImageView. Glide then ties
            // the request to weatherIcon and replaces any earlier request on that view when the
            // holder is rebound, so no tag check is needed.
            Glide.with(rootView.getContext()).load(AppConstants.lastResponse
                    + data.getImgUrl()).into(weatherIcon);
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));

            // Concatenating with an empty string turns a null contents value into the text 'null'
            // instead of throwing.
            weatherDsc.setText("" + data.getContents());
            weatherDsc.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
            lastMonthText.setText(data.getMarks());
            lastMonthText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            titleText.setText(data.getTabloidName());
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * Card with a nested ListView backed by QuickFourAdapter, plus a heading and a remark taken
     * from the first bracketed group of contents and of marks.
     */
    public static class QuickFourHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView titleText, weatherText, itemText, weatherTextAlt, timeText;
        /**
         * Rebuilt on every bind from the whole card, so the nested list always shows the card last
         * bound to this holder.
         */
        QuickFourAdapter quickAdapter;
        public ImageView treeImg;
        public ListView quickList;

        public QuickFourHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            quickList = (ListView) this.rootView.findViewById(R.id.quick_four_lv);
            // Row taps in the nested list come back to this holder's onItemClick, which turns them
            // into a click on the whole card.
            quickList.setOnItemClickListener(this);
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            weatherText = (TextView) rootView.findViewById(R.id.ritem_weather_dsc);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            itemText = (TextView) rootView.findViewById(R.id.ritem_item_txtv);
            // weatherText and weatherTextAlt look up the same view id, so both refer to one
            // TextView; bindData writes to it only through weatherTextAlt.
            weatherTextAlt = (TextView) rootView.findViewById(R.id.ritem_weather_dsc);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(data);
            // Both strings are cut into bracketed groups: every '[' and every ',' are deleted,
            // then the text is split on ']'. Example: '[Sunny][Cloudy]' becomes 'Sunny]Cloudy]'
            // and then ['Sunny', 'Cloudy'], because split drops the trailing empty string. A group
            // written as '[a,b]' comes out as 'ab'. Only element 0 of each array is shown here.
            String[] contents = data.getContents().replace("[", "").replace(",", "").split("]");
            String[] marks = data.getMarks().replace("[", "").replace(",", "").split("]");
            titleText.setText(data.getTabloidName());
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            itemText.setText(marks[0]);
            itemText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            weatherTextAlt.setText(contents[0]);
            weatherTextAlt.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
            quickAdapter = new QuickFourAdapter(rootView.getContext(), data);
            // A new adapter is set on every bind. Earlier row views of the list are not reused
            // across cards.
            quickList.setAdapter(quickAdapter);
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Forwards a tap on any row of the nested list to the root view's click listener. The
            // listener therefore gets the card's root view, whose tag is the card, and not the
            // row.
            rootView.callOnClick();
        }
    }

    /**
     * Card with a GridView of indicators filled by IndicatorDetailAdapter, plus title and time.
     */
    public static class PayGridHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView titleText, timeText;
        public GridView payGrid;
        IndicatorDetailAdapter payAdapter;
        public ImageView treeImg;

        public PayGridHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            payGrid = (GridView) rootView.findViewById(R.id.pay_gv);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            // Each grid column is fixed at half the display width in pixels, and NO_STRETCH stops
            // GridView from widening columns to fill leftover space. Example: a screen 1080 px
            // wide gives 540 px columns.
            payGrid.setColumnWidth(this.rootView.getContext().getResources().getDisplayMetrics().widthPixels / 2);
            payGrid.setStretchMode(GridView.NO_STRETCH);
            // Grid cell taps come back to onItemClick, which turns them into a click on the card.
            payGrid.setOnItemClickListener(this);
            this.rootView.setClickable(true);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(data);
            // The grid carries the same Data tag as the root view, so code that only holds the
            // grid view can also reach the card.
            payGrid.setTag(data);
            // 80 dp is converted to pixels with the refresh library's DensityUtil and passed to
            // the adapter together with the half-screen width used for the column width. The
            // adapter is rebuilt on every bind.
            int wid = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80.0F);
            int prevWid = rootView.getContext().getResources().getDisplayMetrics().widthPixels / 2;
            payAdapter = new IndicatorDetailAdapter(rootView.getContext(), wid, prevWid, data);
            payGrid.setAdapter(payAdapter);
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            titleText.setText(data.getTabloidName());
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any grid cell tap is reported as a tap on the card's root view, so the listener sees
            // the same view and tag as for a direct tap.
            rootView.callOnClick();
        }
    }

    /**
     * Card with a four-column header row and a ListView of rows filled by
     * IndicatorAnalysisAdapter3.
     */
    public static class PayListHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public View rootView;
        public TextView titleText, timeText, fstText, sedText, thrText, fouText;
        public ListView payList;
        public LinearLayout titleLayout;
        IndicatorAnalysisAdapter3 payAdapter;
        /**
         * One tenth of the display width in pixels, computed once in the constructor.
         */
        int CONTENT_WIDTH;
        public ImageView treeImg;

        public PayListHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            payList = (ListView) rootView.findViewById(R.id.pay_lv);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            titleLayout = (LinearLayout) rootView.findViewById(R.id.item_title_ll);
            fstText = (TextView) rootView.findViewById(R.id.fst_tv);
            sedText = (TextView) rootView.findViewById(R.id.sed_tv);
            thrText = (TextView) rootView.findViewById(R.id.thr_tv);
            fouText = (TextView) rootView.findViewById(R.id.fou_tv);
            CONTENT_WIDTH = rootView.getResources().getDisplayMetrics().widthPixels / 10;

            // The header columns use 1, 5, 2 and 2 tenths of the screen, which add up to the full
            // width apart from integer rounding. Example: 1080 px gives 108, 540, 216 and 216 px.
            fstText.setWidth(CONTENT_WIDTH);
            sedText.setWidth(CONTENT_WIDTH * 5);
            thrText.setWidth(CONTENT_WIDTH * 2);
            fouText.setWidth(CONTENT_WIDTH * 2);
            // Shown here once in the constructor; bindData never hides them, so they stay visible
            // for every card bound to this holder.
            payList.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            payList.setOnItemClickListener(this);
            this.rootView.setClickable(true);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            // The list adapter is rebuilt from the whole card on each bind, using itemView's
            // context, which is the same view as rootView.
            payAdapter = new IndicatorAnalysisAdapter3(itemView.getContext(), data);
            payList.setAdapter(payAdapter);
            rootView.setTag(data);
            payList.setTag(data);
            // marks holds the four header captions separated by commas, for example
            // '[No.,Region,Amount,Rate]' becomes four strings. Indices 1 to 3 are read with only a
            // length-above-zero check, so marks needs at least four parts or an
            // ArrayIndexOutOfBoundsException follows.
            String[] marks = data.getMarks().replace("[", "").replace("]", "").split(",");
            if (marks.length > 0) {
                fstText.setText(marks[0]);
                sedText.setText(marks[1]);
                thrText.setText(marks[2]);
                fouText.setText(marks[3]);
            }

            // Header colors are applied only when a mark color is present. The first two captions
            // take the mark color, the third takes KPI color T1 and the fourth KPI color T2. With
            // no mark color, the captions keep whatever colors they already had.
            if (!TextUtils.isEmpty(data.getMarkColor())) {
                fstText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
                sedText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
                thrText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
                fouText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
            }
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            titleText.setText(data.getTabloidName());
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any list row tap is turned into a tap on the whole card, which carries the card as
            // its tag.
            rootView.callOnClick();
        }
    }

    /**
     * 折线图
     */
    public static class LineChartHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        /**
         * The card last bound. setupChart, populateLineChart and the marker setup read it instead
         * of getting it as a parameter, so bindData stores it before calling setupChart.
         */
        public Data data;
        public View rootView;
        public TextView unitText, unitTextSecond, titleText, timeText;
        public LineChart lineChart;
        public ImageView treeImg;

        /**
         * Index of the next x-axis label to hand out. It lives in the holder rather than in the
         * formatter, and LineAxisFormatter moves it forward and resets it from one call to the
         * next.
         */
        int labelIndex = 0;

        /**
         * contents split on ',' by setupChart: element 0 holds the x-axis labels, element 1 the
         * first series and element 2, if present, the second series, each separated by ';'. The
         * axis formatter splits element 0 again on every call.
         */
        String[] contents;

        public LineChartHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            unitText = rootView.findViewById(R.id.line_unit_tx);
            unitTextSecond = rootView.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) rootView.findViewById(R.id.check_chart);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);

            this.rootView.setClickable(true);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            this.data = data;
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(this.data);
            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
            titleText.setText(data.getTabloidName());
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            // Runs after the tag and colors are set; it parses contents and marks again from the
            // stored card.
            setupChart();
        }

        /**
         * Sets the chart's touch behavior, axes and legend from the card, then fills the data
         * through populateLineChart. marks[1] is a ';'-separated style list: part 0 is the x-axis
         * line color, part 1 the y-axis line color, part 2 the vertical grid color and part 3 the
         * horizontal grid color. An empty part turns that line off. Example:
         * '333333;333333;;EEEEEE' draws both axis lines and a horizontal grid, but no vertical
         * grid.
         */
        void setupChart() {
            lineChart.setDrawGridBackground(false);
            lineChart.getDescription().setEnabled(false);
            // Touch stays on so points can be highlighted and the marker shown, while drag,
            // scaling and pinch zoom are off, so the chart itself cannot be panned or zoomed.
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);

            lineChart.setNoDataText("暂无数据");
            lineChart.setNoDataTextColor(rootView.getContext().getResources().getColor(R.color.gray_666));
            XAxis xAxis = lineChart.getXAxis();

            String conts = data.getContents().replace("[", "").replace("]", "");
            contents = conts.split(",");

            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");

            if (contents.length > 0) {
                // With force set to true the axis gets exactly one label per entry of contents[0].
                // Example: 'Jan;Feb;Mar' asks for 3 labels, which LineAxisFormatter then fills in
                // the order it is called.
                xAxis.setLabelCount(contents[0].split(";").length, true);
            }

            // 竖线
            xAxis.setAxisLineWidth(1f);
            // Grid colors are parsed straight from marks[1] without colorOrDefault, so a non-empty
            // part here has to be valid hex already. The axis line colors below do go through
            // colorOrDefault.
            if (marks[1].split(";").length > 2 && !TextUtils.isEmpty(marks[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                xAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[2]));
            } else {
                xAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 0 && !TextUtils.isEmpty(marks[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[0])));
            } else {
                xAxis.setDrawAxisLine(false);
            }

            //设置坐标轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A new formatter is made on each bind, so its phase counter starts again at 0 for the
            // new card.
            LineAxisFormatter xaxisFormatter = new LineAxisFormatter();
            xAxis.setValueFormatter(xaxisFormatter);

            YAxis leftYAxis = lineChart.getAxisLeft();
            // Axis labels are drawn only when the card has a content color, and that color is used
            // as given for both axes. An empty content color hides the x and y labels together.
            if (TextUtils.isEmpty(data.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                leftYAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                leftYAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
                leftYAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
            }

            //设置Y轴的最小值
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setZeroLineWidth(5f);
            // Up to 8 y labels, with granularity 1 so the step between labels is never below 1.
            leftYAxis.setLabelCount(8);
            leftYAxis.setGranularityEnabled(true);
            leftYAxis.setDrawTopYLabelEntry(true);
            // 横线
            if (marks[1].split(";").length > 3 && !TextUtils.isEmpty(marks[1].split(";")[3])) {
                leftYAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                leftYAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[3]));
            } else {
                leftYAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 1 && !TextUtils.isEmpty(marks[1].split(";")[1])) {
                leftYAxis.setDrawAxisLine(true);
                leftYAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[1])));
            } else {
                leftYAxis.setDrawAxisLine(false);
            }
            leftYAxis.setGranularity(1f);
            leftYAxis.setSpaceBottom(10f);
            // This minimum of 0, like the one set above, is only a default: populateLineChart runs
            // last and replaces it with the padded range of the data.
            leftYAxis.setAxisMinimum(0f);
            YAxis rightYAxis = lineChart.getAxisRight();
            // Only the left axis is used; every data set in populateLineChart depends on YAxis
            // LEFT.
            rightYAxis.setEnabled(false);
            Legend mLegend = lineChart.getLegend();
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置显示位置
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//图例在图表中的对齐方式 水平 垂直两个方向
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例中的排列方向。
            mLegend.setDrawInside(false);//是否绘制图例到内容（chart）区域
            mLegend.setForm(Legend.LegendForm.LINE);//图例 形状
            mLegend.setFormSize(8f);//图例 宽度
            mLegend.setXEntrySpace(3f);//水平两个相邻图例间距离
            mLegend.setMaxSizePercent(0.5f);//垂直两个相邻图例间距离
            mLegend.setWordWrapEnabled(true);//是否 x 轴方向自动换行
            mLegend.setFormToTextSpace(4f);//图例距离X轴的间距
            // The legend text uses the mark color, the same color as the unit text set in
            // populateLineChart.
            mLegend.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            mLegend.setYEntrySpace(8f);//设置图例实体内文字的大小
            // Filled last, so the range that populateLineChart computes replaces the 0 minimum set
            // above.
            populateLineChart(contents, marks);
        }

        /**
         * 设置折线图数据
         */
        void populateLineChart(String[] contents, String[] marks) {
            // Two entry lists: slot 0 for the first series and slot 1 for the optional second one.
            // Building an array of a generic type gives an unchecked warning, but both slots start
            // out as empty lists.
            List<Entry>[] lnList = new List[]{new LinkedList<Entry>(), new LinkedList<Entry>()};
            // marks[0] is the unit text, and marks[2] plus marks[3], when present, are the series
            // names, so marks needs at least three parts. Example:
            // '[kg,333333;333333;;,Sales,Cost]' gives unit 'kg' and the names Sales and Cost.
            String unit = marks[0];
            String lineName[] = {};
            if (marks.length > 3) {
                lineName = new String[]{marks[2], marks[3]};
            } else {
                lineName = new String[]{marks[2]};
            }

            // Boxed Floats so that null can mean nothing has parsed yet. min and max cover both
            // series together, so both lines share one y range.
            Float min = null, max = null;

            String[] fCt = contents[1].split(";");
            String[] sCt = null;
            if (contents.length > 2)
                sCt = contents[2].split(";");

            // The first series sets the number of points: x runs from 0 to n-1 over its n values.
            // A value that fails to parse is drawn as 0 but left out of min and max. Example:
            // '12;45%;x' gives (0,12), (1,45) and (2,0), with min 12 and max 45.
            for (int i = 0; i < fCt.length; i++) {
                float fctct = 0f;
                try {
                    String fctcts = fCt[i];
                    // Only '%' is removed from first-series values; any other suffix makes the
                    // parse fail, and the point becomes 0.
                    if (fctcts.contains("%")) {
                        fctcts = fctcts.replace("%", "");
                    }
                    fctct = Float.parseFloat(fctcts);
                    if (min == null || min > fctct) {
                        min = fctct;
                    }
                    if (max == null || max < fctct) {
                        max = fctct;
                    }
                } catch (Exception e) {
                }

                if (sCt != null) {

                    float sctct = 0f;
                    try {
                        // If the second series is shorter, sCt[i] throws inside the try and that
                        // point becomes 0. Values in the second series beyond the first series'
                        // length are never read.
                        String sctcts = sCt[i];
                        // Second-series values may end in the character 万, which is removed before
                        // parsing; '%' is not removed here.
                        if (sctcts.contains("万")) {
                            sctcts = sctcts.replace("万", "");
                        }
                        sctct = Float.parseFloat(sctcts);
                        if (min == null || min > sctct) {
                            min = sctct;
                        }
                        if (max == null || max < sctct) {
                            max = sctct;
                        }
                    } catch (Exception e) {
                    }
                    // The series name is passed as the entry's data object, carried along with x
                    // and y.
                    lnList[1].add(new Entry(i, sctct, lineName[1]));
                }

                lnList[0].add(new Entry(i, fctct, lineName[0]));

            }

            // min is moved down and max moved up by 1/30 of their own size, and both are rounded
            // half-up to two decimals. Example: min 12 and max 90 give 11.6 and 93.0; min -30
            // gives -31.0; max -3 gives -2.9. A min of 0 stays 0. If nothing parsed, the axis is
            // fixed from 0 to 8.
            if (min != null && max != null) {
                if (min < 0) {
                    float mins = new BigDecimal(min + min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    lineChart.getAxisLeft().setAxisMinimum(mins);
                } else {
                    float mins = new BigDecimal(min - min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    lineChart.getAxisLeft().setAxisMinimum(mins);
                }
                if (max < 0) {
                    float maxs = new BigDecimal(max - max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    lineChart.getAxisLeft().setAxisMaximum(maxs);
                } else {
                    float maxs = new BigDecimal(max + max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    lineChart.getAxisLeft().setAxisMaximum(maxs);
                }

            } else {
                lineChart.getAxisLeft().setAxisMinimum(0f);
                lineChart.getAxisLeft().setAxisMaximum(8f);
            }
            // Each y label is the axis value rounded half-up to two decimals and printed as a
            // float, for example 11.604 prints as '11.6' and 93 prints as '93.0'. Every call is
            // also logged.
            lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    float vl = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    Log.e("values", vl + "");
                    return vl + "";
                }
            });

            unitText.setText(unit);
            unitText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            // The second unit view is cleared on every bind, so a recycled holder never keeps text
            // from an earlier card.
            unitTextSecond.setText("");
            unitTextSecond.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            // One data set per series name. A card with a fourth mark gets two sets even when
            // contents has no second series; that second set then has no entries.
            LineDataSet[] mLineDataSet = new LineDataSet[2];
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // 加载多条数据集
            for (int i = 0; i < lineName.length; i++) {
                if (null == lnList[i]) break;
                // 构建一个LineDataSet代表一组折线数据
                YAxis.AxisDependency yAxisValue = YAxis.AxisDependency.LEFT;
                mLineDataSet[i] = new LineDataSet(lnList[i], lineName[i]);
                mLineDataSet[i].setAxisDependency(yAxisValue);
                mLineDataSet[i].setLineWidth(2f);
                mLineDataSet[i].enableDashedLine(10f, 5f, 0f);
                mLineDataSet[i].setDrawFilled(true);
                mLineDataSet[i].setDrawCircles(true);

                // Series 0 uses KPI color T1 for its line and circles and T1N for the area fill;
                // series 1 uses T2 and T2N.
                if (i == 0) {
                    mLineDataSet[i].setCircleColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
                    mLineDataSet[i].setFillColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1N())));
                } else {
                    mLineDataSet[i].setCircleColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
                    mLineDataSet[i].setFillColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2N())));
                }
                // A fill alpha of 102 out of 255 draws the area under each line at about 40
                // percent opacity.
                mLineDataSet[i].setFillAlpha(102);
                mLineDataSet[i].setCircleRadius(3f);
                mLineDataSet[i].setDrawCircleHole(false);
                mLineDataSet[i].setValueTextSize(9f);//设置折线上显示数值的大小
                mLineDataSet[i].setMode(LineDataSet.Mode.LINEAR);

                // Point values are not drawn on the chart itself; the marker set below receives
                // the same contents array.
                mLineDataSet[i].setDrawValues(false);
                mLineDataSet[i].setDrawVerticalHighlightIndicator(true);
                dataSets.add(mLineDataSet[i]);
            }
            LineData lineData = new LineData(dataSets);
            ContentMarkerView mv = new ContentMarkerView(rootView.getContext(), contents);
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart
            lineChart.setData(lineData);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Defined for the interface; a call turns into a tap on the card's root view.
            rootView.callOnClick();
        }

        /**
         * Gives out x labels by call order, not by the value passed in. Each call takes entry
         * labelIndex of contents[0] and may then blank it based on the axis label count: up to 6
         * labels all show, 7 to 12 show every second, 13 to 18 every third, 19 to 24 every fourth,
         * and more than 24 every fifth.
         */
        public class LineAxisFormatter implements IAxisValueFormatter {
            /**
             * phase is the position in the current shown/blank cycle: 0 means a fresh start, 1
             * means the last label was shown, and higher values count blanks in a row.
             */
            int phase = 0;
            int offset = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String label = "";
                String[] strs = contents[0].split(";");
                try {
                    // A labelIndex past the end of the array throws inside the try and leaves the
                    // label empty.
                    label = strs[labelIndex];
                    labelIndex++;
                    // Reaching the text of the last label resets phase and labelIndex, so the last
                    // label is always shown and the next call starts again at the first label. The
                    // match is by text, so an earlier label with the same text as the last one
                    // also resets the cycle.
                    if (label.equals(strs[strs.length - 1])) {
                        phase = 0;
                        offset = 0;
                        labelIndex = 0;
                    }
                    // the more entries the axis has, the more labels in a row are left blank
                    int count = axis.getLabelCount();
                    // Trace for 10 labels: phase goes 0→1 (shown), 1→2 (blank), 2→1 (shown), 1→2
                    // (blank), so every second label is shown.
                    if (phase < 2 && phase > 0 && count > 6 && count <= 12) {
                        phase++;
                        label = "";
                    } else if (phase < 3 && phase > 0 && count > 12 && count <= 18) {
                        phase++;
                        label = "";
                    } else if (count <= 24 && count > 18 && phase > 0 && phase < 4) {
                        phase++;
                        label = "";
                    } else if (count > 24 && phase > 0 && phase < 5) {
                        phase++;
                        label = "";
                    } else if (phase == 0) {
                        phase++;
                    } else {
                        phase = 1;
                    }
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(label)) {

                    offset += lineChart.getXAxis().mLabelWidth;
                }
                return label;
            }
        }
    }

    /**
     * 柱状图
     */
    public static class BarChartHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        /**
         * The card last bound, stored in bindData before setupChart and populateChart read it.
         */
        public Data data;
        public View rootView;
        public TextView unitText, unitTextSecond, titleText, timeText;
        public LineChart lineChart;
        public BarChart barChart;
        public ImageView treeImg;

        /**
         * Next x-label index, shared with BarAxisFormatter in the same way as in LineChartHolder.
         */
        int labelIndex = 0;

        /**
         * Same layout as in LineChartHolder: labels, first series and optional second series,
         * separated by commas, each list using ';'.
         */
        String[] contents;

        public BarChartHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            unitText = rootView.findViewById(R.id.line_unit_tx);
            unitTextSecond = rootView.findViewById(R.id.line_unit_txs);
            lineChart = (LineChart) rootView.findViewById(R.id.check_chart);
            barChart = (BarChart) rootView.findViewById(R.id.bar_chart);
            treeImg = (ImageView) rootView.findViewById(R.id.tree_img);
            timeText = (TextView) rootView.findViewById(R.id.txtv_time);
            titleText = (TextView) rootView.findViewById(R.id.txtvProductEffectValueLable);

            // The layout shared with types 7 and 9 holds both charts; this holder shows the bar
            // chart and hides the line chart once, when it is created.
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);

            this.rootView.setClickable(true);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            this.data = data;
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(this.data);
            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
            titleText.setText(data.getTabloidName());
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            setupChart();
        }

        /**
         * Same axis and legend setup as the line card, applied to the bar chart. marks[1] carries
         * the same four ';'-separated colors: x-axis line, y-axis line, vertical grid, horizontal
         * grid.
         */
        void setupChart() {
            barChart.setDrawGridBackground(false);
            barChart.getDescription().setEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            barChart.setScaleEnabled(false);
            barChart.setPinchZoom(false);

            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(rootView.getContext().getResources().getColor(R.color.gray_666));

            XAxis xAxis = barChart.getXAxis();

            String conts = data.getContents().replace("[", "").replace("]", "");
            contents = conts.split(",");

            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");

            if (contents.length > 0) {
                // Example: 'Q1;Q2;Q3;Q4;Q5' in contents[0] asks for exactly 5 x labels.
                xAxis.setLabelCount(contents[0].split(";").length, true);
            }

            // 竖线
            xAxis.setAxisLineWidth(1f);
            if (marks[1].split(";").length > 2 && !TextUtils.isEmpty(marks[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                xAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[2]));
            } else {
                xAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 0 && !TextUtils.isEmpty(marks[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[0])));
            } else {
                xAxis.setDrawAxisLine(false);
            }

            //设置坐标轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // New formatter per bind, so its phase counter starts at 0; it reads this holder's
            // contents and labelIndex.
            BarAxisFormatter xaxisFormatter = new BarAxisFormatter();
            xAxis.setValueFormatter(xaxisFormatter);
            YAxis leftYAxis = barChart.getAxisLeft();

            // Labels on both axes depend on the content color in the same way as in the line card:
            // none without it, that color with it.
            if (TextUtils.isEmpty(data.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                leftYAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                leftYAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
                leftYAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
            }

            //设置Y轴的最小值
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setZeroLineWidth(5f);
            leftYAxis.setLabelCount(8);
            leftYAxis.setGranularityEnabled(true);
            leftYAxis.setDrawTopYLabelEntry(true);
            // 横线
            if (marks[1].split(";").length > 3 && !TextUtils.isEmpty(marks[1].split(";")[3])) {
                leftYAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                leftYAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[3]));
            } else {
                leftYAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 1 && !TextUtils.isEmpty(marks[1].split(";")[1])) {
                leftYAxis.setDrawAxisLine(true);
                leftYAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[1])));
            } else {
                leftYAxis.setDrawAxisLine(false);
            }
            leftYAxis.setGranularity(1f);
            leftYAxis.setSpaceBottom(10f);
            leftYAxis.setAxisMinimum(0f);
            YAxis rightYAxis = barChart.getAxisRight();
            rightYAxis.setEnabled(false);
            Legend mLegend = barChart.getLegend();
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置显示位置
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//图例在图表中的对齐方式 水平 垂直两个方向
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例中的排列方向。
            mLegend.setDrawInside(false);//是否绘制图例到内容（chart）区域
            mLegend.setForm(Legend.LegendForm.LINE);//图例 形状
            mLegend.setFormSize(8f);//图例 宽度
            mLegend.setXEntrySpace(3f);//水平两个相邻图例间距离
            mLegend.setMaxSizePercent(0.5f);//垂直两个相邻图例间距离
            mLegend.setWordWrapEnabled(true);//是否 x 轴方向自动换行
            mLegend.setFormToTextSpace(4f);//图例距离X轴的间距
            mLegend.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            mLegend.setYEntrySpace(8f);//设置图例实体内文字的大小
            // Filled last so that the padded range computed in populateChart replaces the 0
            // minimum set above.
            populateChart(contents, marks);
        }

        /**
         * 设置柱状图数据
         */
        void populateChart(String[] contents, String[] marks) {
            // Same parsing as LineChartHolder.populateLineChart, but it builds BarEntry objects: x
            // is the index within the first series, y is the parsed value or 0, and the series
            // name is kept as the entry's data.
            List<BarEntry>[] lnList = new List[]{new LinkedList<BarEntry>(), new LinkedList<BarEntry>()};
            String unit = marks[0];
            String lineName[] = {};
            if (marks.length > 3) {
                lineName = new String[]{marks[2], marks[3]};
            } else {
                lineName = new String[]{marks[2]};
            }

            Float min = null, max = null;

            // contents needs at least a label part and one series part, because index 1 is read
            // here outside any try.
            String[] fCt = contents[1].split(";");
            String[] sCt = null;
            if (contents.length > 2)
                sCt = contents[2].split(";");

            for (int i = 0; i < fCt.length; i++) {
                float fctct = 0f;
                try {
                    String fctcts = fCt[i];
                    if (fctcts.contains("%")) {
                        fctcts = fctcts.replace("%", "");
                    }
                    fctct = Float.parseFloat(fctcts);
                    if (min == null || min > fctct) {
                        min = fctct;
                    }
                    if (max == null || max < fctct) {
                        max = fctct;
                    }
                } catch (Exception e) {
                }

                if (sCt != null) {

                    float sctct = 0f;
                    try {
                        String sctcts = sCt[i];
                        // Only the second series accepts the 万 suffix, and only the first series
                        // accepts '%'.
                        if (sctcts.contains("万")) {
                            sctcts = sctcts.replace("万", "");
                        }
                        sctct = Float.parseFloat(sctcts);
                        if (min == null || min > sctct) {
                            min = sctct;
                        }
                        if (max == null || max < sctct) {
                            max = sctct;
                        }
                    } catch (Exception e) {
                    }
                    lnList[1].add(new BarEntry(i, sctct, lineName[1]));
                }

                lnList[0].add(new BarEntry(i, fctct, lineName[0]));

            }

            // Example: values from 0 to 50 give an axis from 0.0 to 51.67, since 50 + 50/30 =
            // 51.666… rounds half-up to 51.67.
            if (min != null && max != null) {
                if (min < 0) {
                    float mins = new BigDecimal(min + min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMinimum(mins);
                } else {
                    float mins = new BigDecimal(min - min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMinimum(mins);
                }
                if (max < 0) {
                    float maxs = new BigDecimal(max - max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMaximum(maxs);
                } else {
                    float maxs = new BigDecimal(max + max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMaximum(maxs);
                }

            } else {
                barChart.getAxisLeft().setAxisMinimum(0f);
                barChart.getAxisLeft().setAxisMaximum(8f);
            }
            // Same two-decimal y label as the line card, written as a lambda.
            barChart.getAxisLeft().setValueFormatter((value, axis) -> {
                float vl = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                Log.e("values", vl + "");
                return vl + "";
            });

            unitText.setText(unit);
            unitText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            unitTextSecond.setText("");
            unitTextSecond.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            // One bar data set per series name, colored T1 for the first and T2 for the second.
            // Only the bar color is set, since bars have no line, circle or fill settings.
            BarDataSet[] mLineDataSet = new BarDataSet[2];
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // 加载多条数据集
            for (int i = 0; i < lineName.length; i++) {
                if (null == lnList[i]) break;
                YAxis.AxisDependency yAxisValue = YAxis.AxisDependency.LEFT;
                mLineDataSet[i] = new BarDataSet(lnList[i], lineName[i]);
                mLineDataSet[i].setAxisDependency(yAxisValue);
                if (i == 0) {
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
                } else {
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
                }
                mLineDataSet[i].setValueTextSize(9f);

                mLineDataSet[i].setDrawValues(false);
                dataSets.add(mLineDataSet[i]);
            }
            BarData lineData = new BarData(dataSets);
            // Applied only when lineData.getDataSetCount() exceeds 1. With two series the figures add up to
            // exactly one: (0.315 + 0.035) × 2 + 0.3 = 1.0. Keep that sum when changing any of
            // them.
            if (lineData.getDataSetCount() > 1) {
                lineData.setBarWidth(0.315f);
                // Group i starts at x = -0.7 + i, because each group is exactly one x unit wide.
                lineData.groupBars(-0.7f, 0.3f, 0.035f);
            }
            ContentMarkerView mv = new ContentMarkerView(rootView.getContext(), contents);
            mv.setAdd(true);
            mv.setChartView(barChart); // For bounds control
            barChart.setMarker(mv); // Set the marker to the chart
            barChart.setData(lineData);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap reported here becomes a tap on the card's root view.
            rootView.callOnClick();
        }

        /**
         * Same call-order labeling and thinning as LineAxisFormatter. Example for 15 labels:
         * shown, blank, blank, then shown again, because with 13 to 18 labels phase can climb to 3
         * before it wraps back to 1.
         */
        public class BarAxisFormatter implements IAxisValueFormatter {
            int phase = 0;
            int offset = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String label = "";
                String[] strs = contents[0].split(";");
                try {
                    label = strs[labelIndex];
                    labelIndex++;
                    if (label.equals(strs[strs.length - 1])) {
                        phase = 0;
                        offset = 0;
                        labelIndex = 0;
                    }
                    // the more entries the axis has, the more labels in a row are left blank
                    int count = axis.getLabelCount();
                    if (phase < 2 && phase > 0 && count > 6 && count <= 12) {
                        phase++;
                        label = "";
                    } else if (phase < 3 && phase > 0 && count > 12 && count <= 18) {
                        phase++;
                        label = "";
                    } else if (count <= 24 && count > 18 && phase > 0 && phase < 4) {
                        phase++;
                        label = "";
                    } else if (count > 24 && phase > 0 && phase < 5) {
                        phase++;
                        label = "";
                    } else if (phase == 0) {
                        phase++;
                    } else {
                        phase = 1;
                    }
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(label)) {

                    offset += lineChart.getXAxis().mLabelWidth;
                }
                return label;
            }
        }
    }

    /**
     * Card type 9: a bar chart drawn in the hbar_chart view of the shared layout, with y labels on
     * the right axis and the left axis disabled. Data parsing matches BarChartHolder; the bars are
     * grouped more tightly, and a y formatter leaves every second value label blank.
     */
    public static class ComboChartHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public Data data;
        public View rootView;
        public TextView unitText, unitTextSecond, titleText, timeText;
        public LineChart lineChart;
        public BarChart barChart;
        public ImageView treeImg;

        /**
         * Next x-label index, read and moved forward by ComboAxisFormatter.
         */
        int labelIndex = 0;

        String[] contents;

        public ComboChartHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            this.rootView = rootView;
            unitText = rootView.findViewById(R.id.line_unit_tx);
            unitTextSecond = rootView.findViewById(R.id.line_unit_txs);
            lineChart = rootView.findViewById(R.id.check_chart);
            barChart = rootView.findViewById(R.id.hbar_chart);
            treeImg = rootView.findViewById(R.id.tree_img);
            timeText = rootView.findViewById(R.id.txtv_time);
            titleText = rootView.findViewById(R.id.txtvProductEffectValueLable);

            // Shows the hbar_chart view and hides the line chart once, when the holder is created.
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);

            this.rootView.setClickable(true);
            this.rootView.setOnClickListener(clickListener);
        }

        public void bindData(Data data) {
            this.data = data;
            if (data != null && !TextUtils.isEmpty(data.getRptUrl()) && data.getRptUrl().contains("AskApp")) {
                treeImg.setVisibility(View.VISIBLE);
            } else {
                treeImg.setVisibility(View.GONE);
            }
            rootView.setTag(this.data);
            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");
            timeText.setText(data.getCrtTime());
            timeText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleTimeColor())));
            rootView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
            titleText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleFontColor())));
            titleText.setText(data.getTabloidName());
            GradientDrawable titleBackground = (GradientDrawable) titleText.getBackground().mutate();
            titleBackground.setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getTitleBackColor())));
            setupChart();
        }

        /**
         * Mirrors BarChartHolder.setupChart, but the y-axis styling goes to the right axis: its
         * labels, its grid color (part 3 of marks[1]) and its axis line (part 1).
         */
        void setupChart() {
            barChart.setDrawGridBackground(false);
            barChart.getDescription().setEnabled(false);
            barChart.setTouchEnabled(true);
            barChart.setDragEnabled(false);
            barChart.setScaleEnabled(false);
            barChart.setPinchZoom(false);

            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(rootView.getContext().getResources().getColor(R.color.gray_666));

            XAxis xAxis = barChart.getXAxis();

            String conts = data.getContents().replace("[", "").replace("]", "");
            contents = conts.split(",");

            String marks[] = data.getMarks().replace("[", "").replace("]", "").split(",");

            if (contents.length > 0) {
                xAxis.setLabelCount(contents[0].split(";").length, true);
            }

            // 竖线
            xAxis.setAxisLineWidth(1f);
            if (marks[1].split(";").length > 2 && !TextUtils.isEmpty(marks[1].split(";")[2])) {
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                xAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[2]));
            } else {
                xAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 0 && !TextUtils.isEmpty(marks[1].split(";")[0])) {
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[0])));
            } else {
                xAxis.setDrawAxisLine(false);
            }

            //设置坐标轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            ComboAxisFormatter xaxisFormatter = new ComboAxisFormatter();
            xAxis.setValueFormatter(xaxisFormatter);
            YAxis rightYAxis = barChart.getAxisRight();

            // Labels on the x axis and the right axis appear only when the card has a content
            // color, and they use that color.
            if (TextUtils.isEmpty(data.getContentColor_N())) {
                xAxis.setDrawLabels(false);
                rightYAxis.setDrawLabels(false);
            } else {
                xAxis.setDrawLabels(true);
                rightYAxis.setDrawLabels(true);
                xAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
                rightYAxis.setTextColor(Color.parseColor("#" + data.getContentColor_N()));
            }

            //设置Y轴的最小值
            rightYAxis.setAxisMinimum(0f);
            rightYAxis.setZeroLineWidth(5f);
            rightYAxis.setLabelCount(8);
            rightYAxis.setGranularityEnabled(true);
            rightYAxis.setDrawTopYLabelEntry(true);
            // 横线
            if (marks[1].split(";").length > 3 && !TextUtils.isEmpty(marks[1].split(";")[3])) {
                rightYAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(0f, 10f, 0f);
                rightYAxis.setGridColor(Color.parseColor("#" + marks[1].split(";")[3]));
            } else {
                rightYAxis.setDrawGridLines(false);
            }
            if (marks[1].split(";").length > 1 && !TextUtils.isEmpty(marks[1].split(";")[1])) {
                rightYAxis.setDrawAxisLine(true);
                rightYAxis.setAxisLineColor(Color.parseColor("#" + SysUtils.colorOrDefault(marks[1].split(";")[1])));
            } else {
                rightYAxis.setDrawAxisLine(false);
            }
            rightYAxis.setGranularity(1f);
            rightYAxis.setSpaceBottom(10f);
            rightYAxis.setAxisMinimum(0f);
            YAxis leftYAxis = barChart.getAxisLeft();
            // With the left axis disabled, only the right axis draws y labels, an axis line and
            // grid lines.
            leftYAxis.setEnabled(false);
            Legend mLegend = barChart.getLegend();
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置显示位置
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//图例在图表中的对齐方式 水平 垂直两个方向
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例中的排列方向。
            mLegend.setDrawInside(false);//是否绘制图例到内容（chart）区域
            mLegend.setForm(Legend.LegendForm.LINE);//图例 形状
            mLegend.setFormSize(8f);//图例 宽度
            mLegend.setXEntrySpace(3f);//水平两个相邻图例间距离
            mLegend.setMaxSizePercent(0.5f);//垂直两个相邻图例间距离
            mLegend.setWordWrapEnabled(true);//是否 x 轴方向自动换行
            mLegend.setFormToTextSpace(4f);//图例距离X轴的间距
            mLegend.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            mLegend.setYEntrySpace(8f);//设置图例实体内文字的大小
            // Filled last, after the axes and legend are configured.
            populateChart(contents, marks);
        }

        /**
         * 设置柱状图数据
         */
        void populateChart(String[] contents, String[] marks) {
            // Same parsing as BarChartHolder.populateChart: two BarEntry lists, x as the index in
            // the first series, and failed values drawn as 0 but left out of min and max.
            List<BarEntry>[] lnList = new List[]{new LinkedList<BarEntry>(), new LinkedList<BarEntry>()};
            String unit = marks[0];
            String lineName[] = {};
            if (marks.length > 3) {
                lineName = new String[]{marks[2], marks[3]};
            } else {
                lineName = new String[]{marks[2]};
            }

            Float min = null, max = null;

            // contents[1] is read outside any try, so contents needs a series part after the
            // labels.
            String[] fCt = contents[1].split(";");
            String[] sCt = null;
            if (contents.length > 2)
                sCt = contents[2].split(";");

            for (int i = 0; i < fCt.length; i++) {
                float fctct = 0f;
                try {
                    String fctcts = fCt[i];
                    if (fctcts.contains("%")) {
                        fctcts = fctcts.replace("%", "");
                    }
                    fctct = Float.parseFloat(fctcts);
                    if (min == null || min > fctct) {
                        min = fctct;
                    }
                    if (max == null || max < fctct) {
                        max = fctct;
                    }
                } catch (Exception e) {
                }

                if (sCt != null) {

                    float sctct = 0f;
                    try {
                        String sctcts = sCt[i];
                        if (sctcts.contains("万")) {
                            sctcts = sctcts.replace("万", "");
                        }
                        sctct = Float.parseFloat(sctcts);
                        if (min == null || min > sctct) {
                            min = sctct;
                        }
                        if (max == null || max < sctct) {
                            max = sctct;
                        }
                    } catch (Exception e) {
                    }
                    lnList[1].add(new BarEntry(i, sctct, lineName[1]));
                }

                lnList[0].add(new BarEntry(i, fctct, lineName[0]));

            }

            // Same padding rule as the other charts. Example: min 6 and max 120 give 5.8 and
            // 124.0.
            if (min != null && max != null) {
                if (min < 0) {
                    float mins = new BigDecimal(min + min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMinimum(mins);
                } else {
                    float mins = new BigDecimal(min - min / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMinimum(mins);
                }
                if (max < 0) {
                    float maxs = new BigDecimal(max - max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMaximum(maxs);
                } else {
                    float maxs = new BigDecimal(max + max / 30).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    barChart.getAxisLeft().setAxisMaximum(maxs);
                }

            } else {
                barChart.getAxisLeft().setAxisMinimum(0f);
                barChart.getAxisLeft().setAxisMaximum(8f);
            }
            // every second value label is left blank; the pattern restarts where the value equals axis.getAxisMinimum()
            final int[] labelToggle = {0};
            // labelToggle is a one-element array because the lambda can only capture effectively
            // final locals; the array lets it keep state between calls. Example: values 0, 2, 4,
            // 6, with axis.getAxisMinimum() equal to 0, print "0.0", "", "4.0", "".
            barChart.getAxisLeft().setValueFormatter((value, axis) -> {
                // This is an exact float comparison. The toggle resets only when the value equals
                // axis.getAxisMinimum() exactly.
                if (axis.getAxisMinimum() == value) {
                    labelToggle[0] = 0;
                }
                if (labelToggle[0] == 1) {
                    labelToggle[0] = 0;
                    return "";
                }
                labelToggle[0]++;
                return "" + new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            });

            unitText.setText(unit);
            unitText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            unitTextSecond.setText("");
            unitTextSecond.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
            // One bar set per series name, colored T1 and T2 as in the bar card.
            BarDataSet[] mLineDataSet = new BarDataSet[2];
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // 加载多条数据集
            for (int i = 0; i < lineName.length; i++) {
                if (null == lnList[i]) break;
                YAxis.AxisDependency yAxisValue = YAxis.AxisDependency.LEFT;
                mLineDataSet[i] = new BarDataSet(lnList[i], lineName[i]);
                mLineDataSet[i].setAxisDependency(yAxisValue);
                if (i == 0) {
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T1())));
                } else {
                    mLineDataSet[i].setColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getKpiColor_T2())));
                }
                mLineDataSet[i].setValueTextSize(9f);

                mLineDataSet[i].setDrawValues(false);
                dataSets.add(mLineDataSet[i]);
            }
            BarData lineData = new BarData(dataSets);
            // Applied only when lineData.getDataSetCount() exceeds 1. With two series the figures add up to
            // exactly one: (0.396 + 0.044) × 2 + 0.12 = 1.0. Keep that sum when changing any of
            // them.
            if (lineData.getDataSetCount() > 1) {
                lineData.setBarWidth(0.396f);
                // Group i starts at x = -0.7 + i. The group space of 0.12 is smaller than the bar
                // card's 0.3, which leaves room for wider bars of 0.396.
                lineData.groupBars(-0.7f, 0.12f, 0.044f);
            }
            ContentMarkerView mv = new ContentMarkerView(rootView.getContext(), contents);
            mv.setAdd(true);
            mv.setChartView(barChart); // For bounds control
            barChart.setMarker(mv); // Set the marker to the chart
            barChart.setData(lineData);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap reported here is passed on as a tap on the card's root view.
            rootView.callOnClick();
        }

        /**
         * Same x-label cycling as the other two formatters. Example for 20 labels: shown, blank,
         * blank, blank, then shown again, because with 19 to 24 labels phase climbs to 4 before it
         * wraps back to 1.
         */
        public class ComboAxisFormatter implements IAxisValueFormatter {
            int phase = 0;
            int offset = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String label = "";
                String[] strs = contents[0].split(";");
                try {
                    label = strs[labelIndex];
                    labelIndex++;
                    // Matching the last label's text resets labelIndex and phase, so the final
                    // label always shows and the next pass starts at the first label.
                    if (label.equals(strs[strs.length - 1])) {
                        phase = 0;
                        offset = 0;
                        labelIndex = 0;
                    }
                    // the more entries the axis has, the more labels in a row are left blank
                    int count = axis.getLabelCount();
                    if (phase < 2 && phase > 0 && count > 6 && count <= 12) {
                        phase++;
                        label = "";
                    } else if (phase < 3 && phase > 0 && count > 12 && count <= 18) {
                        phase++;
                        label = "";
                    } else if (count <= 24 && count > 18 && phase > 0 && phase < 4) {
                        phase++;
                        label = "";
                    } else if (count > 24 && phase > 0 && phase < 5) {
                        phase++;
                        label = "";
                    } else if (phase == 0) {
                        phase++;
                    } else {
                        phase = 1;
                    }
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(label)) {

                    offset += lineChart.getXAxis().mLabelWidth;
                }
                return label;
            }
        }
    }
}
