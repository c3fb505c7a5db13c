/*
 * Binds a list of forum discussion threads to recycled list rows. Each row shows the post text, a
 * KPI summary, an author avatar, follower names and a nested list of replies. getView caches child
 * views in a DiscussViewHolder kept in the row's tag, then fills every widget from the Data at
 * that position. The mode passed to the constructor picks which title, KPI area and divider views
 * are shown. Clickable widgets share one click listener and carry the item, a related view or an
 * id as their tag, so the listener reads the tag to learn what was tapped.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DiscussViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

public class DiscussAdapter extends BaseAdapter {

    /**
     * Kept as the list passed in, not a copy; a null list counts as empty in getCount.
     */
    private List<Data> dataList;

    /**
     * Set only when a context is given, and the cast means that context must be an Activity; with
     * a null context it stays null.
     */
    private LayoutInflater inflater;

    /**
     * Replaced with a new ReplyAdapter on every getView call, so it only ever refers to the
     * adapter of the row bound last.
     */
    private ReplyAdapter replyAdapter;

    private String currentUserId;
    private Context context;
    /**
     * Layout variant: 1 and 2 hide the title, 3 hides the title and KPI area and ignores redirect
     * URLs, and any other value makes the title clickable.
     */
    private int mode=0;
    private View.OnClickListener clickListener;

    private View.OnTouchListener touchListener;

    /**
     * Given to each row's nested reply list, not to the outer rows.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    public DiscussAdapter(View.OnClickListener clickListener,AdapterView.OnItemClickListener itemClickListener,String currentUserId,Context context, List<Data> compareList,View.OnTouchListener touchListener,int _nMd){

        this.context=context;
        this.touchListener=touchListener;
        this.mode=_nMd;
        this.clickListener=clickListener;
        this.itemClickListener=itemClickListener;
        this.currentUserId=currentUserId;
        this.dataList=compareList;
        if(context!=null){
            inflater = ((Activity)context).getLayoutInflater();
        }
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        if(dataList!=null && dataList.size()>0){
            return dataList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across all rows and reassigned on each bind; it holds the reply list of the row bound
     * last, or null when dataList is empty.
     */
    private List<SqForumReplyDtoList> replies;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        DiscussViewHolder holder = null;

        // Child views are looked up once per new row view; a recycled row gets them back from its
        // tag.
        if (view == null) {

            // With a null parent, the layout params of the item layout's root are not resolved
            // against the list.
            view = inflater.inflate(R.layout.item_discusslv,null);
            holder = new DiscussViewHolder();
            holder.titleText = view.findViewById(R.id.title_name_show);
            holder.nameAvatarText = view.findViewById(R.id.crtuser_name_show);
            holder.avatarImage = view.findViewById(R.id.crt_show);
            holder.bottomLine=view.findViewById(R.id.bottom_line);
            holder.bottomLines=view.findViewById(R.id.bottom_lines);
            holder.userNameText = view.findViewById(R.id.crtuserid_txtv);
            holder.contentText = view.findViewById(R.id.discuss_content);
            holder.kpiArea=view.findViewById(R.id.discuss_kpi_area);
            holder.kpiNameText=view.findViewById(R.id.discuss_kpi_tv);
            holder.kpiValueText=view.findViewById(R.id.discuss_kpival_tv);
            holder.kpiDescText=view.findViewById(R.id.discuss_kpidsc_tv);
            holder.detailText=view.findViewById(R.id.discuss_dsc_tv);
            holder.timeText = view.findViewById(R.id.discuss_timetx);
            holder.followText = view.findViewById(R.id.discuss_follow);
            holder.replyList = view.findViewById(R.id.discuss_reply_lv);
            holder.toReplyLayout = view.findViewById(R.id.ll_to_reply);
            holder.replyButton=view.findViewById(R.id.reply_tvb);
            holder.followButton=view.findViewById(R.id.follow_tvb);
            holder.replyImage = view.findViewById(R.id.discuss_reply_img);

            holder.deleteButton = view.findViewById(R.id.discuss_delete);
            holder.msgArea=view.findViewById(R.id.discuss_msg);
            holder.threeShape=view.findViewById(R.id.three_shape);

            view.setTag(holder);
        } else {
            holder = (DiscussViewHolder) view.getTag();
        }
        if (holder!=null){

            if (dataList != null && dataList.size() > 0){
                // Fetched on every bind and shrunk by 5 px in each direction before use as the
                // follow button's left icon; for example a 40x40 minimum size gives 35x35 bounds.
                Drawable drawableLeft = context.getResources().getDrawable(R.drawable.unattetion);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth() - 5, drawableLeft.getMinimumHeight() - 5);
                holder.contentText = view.findViewById(R.id.discuss_content);
                // Both collapsible text views get the screen width less 16 dp; for example a 1080
                // px screen at 3x density gives 1080 - 48 = 1032 px.
                holder.contentText.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16));
                holder.followText.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16));
                Data item = null;
                item = dataList.get(i);

                replies = item.getSqForumReplyDtoList();
                // Sorts the thread's own reply list in place, so the new order stays in dataList
                // after this call.
                Collections.sort(replies, new ForumReplyTimeComparator());

                // Topic content is URL-decoded as UTF-8, which also turns '+' into spaces; if the
                // checked encoding exception occurs, the raw text is kept.
                String msg = item.getTopicalcontent();
                try {
                    msg = URLDecoder.decode(msg, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.contentText.setCloseText(msg);

                // Builds the KPI description from the title with dashes turned into spaces, the
                // KPI name removed when present, and the date appended. Example: title
                // "Sales-North", KPI "Sales", date "W3" gives "Sales North", then " North", then "
                // North W3".
                String tmp = "";
                if (!TextUtils.isEmpty(item.getKpiname())) {
                    String titldatestr = nullToEmpty(item.getTitlname()).replace("-", " ");
                    tmp = titldatestr.replace(item.getKpiname(), "") + " " + nullToEmpty(item.getDatechar());
                } else {
                    tmp = nullToEmpty(item.getTitlname()).replace("-", " ") + " " + nullToEmpty(item.getDatechar());
                }
                // With no title or date the result is a single space, so trim() is needed to
                // detect it as empty.
                if (TextUtils.isEmpty(tmp.trim())) {
                    holder.kpiDescText.setVisibility(View.GONE);
                } else {
                    holder.kpiDescText.setVisibility(View.VISIBLE);
                    holder.kpiDescText.setText(tmp);
                }
                if (TextUtils.isEmpty(item.getKpiname())) {
                    holder.kpiNameText.setVisibility(View.GONE);
                } else {
                    holder.kpiNameText.setVisibility(View.VISIBLE);
                    holder.kpiNameText.setText(item.getKpiname());
                }

                holder.titleText.setText("#" + item.getRptname() + "#");

                // With a head-image path the avatar is loaded from the server base plus that path;
                // otherwise the last two characters of the real name serve as a text avatar, e.g.
                // "Li Wei" shows "ei".
                if(!TextUtils.isEmpty(item.getUserHead())){
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.nameAvatarText.setVisibility(View.GONE);
                    Glide.with(context).load(AppConstants.lastResponse + item.getUserHead()).placeholder(R.drawable.head_img).into(holder.avatarImage);
                }else {
                    holder.nameAvatarText.setVisibility(View.VISIBLE);
                    if (item.getRealName().length()>=2){
                        holder.nameAvatarText.setText(item.getRealName().substring(item.getRealName().length()-2));
                    }else {
                        holder.nameAvatarText.setText(item.getRealName());
                    }
                    holder.avatarImage.setVisibility(View.GONE);
                }

                holder.userNameText.setText(item.getRealName());

                // Hidden first so that a recycled row does not keep the value of an earlier item.
                holder.kpiValueText.setVisibility(View.GONE);
                if (item.getKpivalue() != null && !item.getKpivalue().trim().equals("")) {

                    holder.kpiValueText.setVisibility(View.VISIBLE);

                    holder.kpiValueText.setText(item.getKpivalue());

                    // The sign is judged only by a leading '-' on the untrimmed string.
                    if (item.getKpivalue().startsWith("-")) {
                        holder.kpiValueText.setTextColor(Color.parseColor("#F66262"));//红色
                    } else {
                        holder.kpiValueText.setTextColor(Color.parseColor("#00B775"));//绿色
                    }
                }

                // A redirect URL, outside mode 3, tags the KPI area with the whole item. Failing
                // that, the fixed report name or id tags it with the KPI id, plus the KPI name
                // under tag1. So the listener must handle both tag shapes.
                if (!TextUtils.isEmpty(item.getRedirectUrl()) && mode != 3) {
                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.kpiArea.setTag(item);
                    holder.kpiArea.setOnClickListener(clickListener);
                } else if (item.getRptname().equals("数据学院")||item.getRptid().equals("APPSJXY")){
                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.kpiArea.setTag(item.getKpiid());
                    holder.kpiArea.setTag(R.id.tag1, item.getKpiname());
                    holder.kpiArea.setOnClickListener(clickListener);
                }
                else {
                    holder.detailText.setVisibility(View.GONE);
                    // Only the listener is cleared; any tag from an earlier item stays on the
                    // view.
                    holder.kpiArea.setOnClickListener(null);
                }

                holder.timeText.setText(SysUtils.formatTime(item.getCrttime()));
                String userName = "";
                String splitStr = " , ";
                // Follow button, message area and shape are reset to their defaults before the
                // loops, so recycled rows do not keep another thread's state.
                holder.followButton.setText("关注");
                holder.followButton.setSelected(true);
                holder.threeShape.setVisibility(View.GONE);
                holder.msgArea.setVisibility(View.GONE);
                holder.followButton.setCompoundDrawables(drawableLeft, null, null, null);
                // Any entry in the follower list makes the message area visible. If an entry's
                // trimmed relauserid equals currentUserId, the button switches to its other text
                // and unselected state, and the loop stops.
                for (int j = 0; j < item.getSqForumMsgDtoNameList().size(); j++) {
                    holder.threeShape.setVisibility(View.VISIBLE);
                    holder.msgArea.setVisibility(View.VISIBLE);
                    String value = item.getSqForumMsgDtoNameList().get(j).getRelauserid().trim();
                    if (value.equals(currentUserId)) {
                        holder.followButton.setText("取消");
                        holder.followButton.setSelected(false);
                        break;
                    }
                }
                // Joins all follower names with " , " and drops the separator after the last one:
                // A, B, C gives "A , B , C", and an empty list gives "".
                for (int j = 0; j < item.getSqForumMsgDtoNameList().size(); j++) {
                    if (j == item.getSqForumMsgDtoNameList().size() - 1)
                        splitStr = "";

                    userName += item.getSqForumMsgDtoNameList().get(j).getRelauserName() + splitStr;
                }
                holder.followText.setCloseText(userName);
                // Only the thread's creator sees the delete button.
                if (item.getCrtuserid().equals(currentUserId)) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                // In mode 1, position 0 hides the KPI area and shows bottomLine. The last row
                // shows the KPI area with no divider, and rows in between show bottomLines.
                if (mode == 1) {
                    holder.titleText.setVisibility(View.GONE);
                    if (i == 0) {
                        holder.kpiArea.setVisibility(View.GONE);
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.bottomLines.setVisibility(View.GONE);
                    } else if (i == dataList.size() - 1) {
                        holder.kpiArea.setVisibility(View.VISIBLE);
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.bottomLines.setVisibility(View.GONE);
                    } else {
                        holder.kpiArea.setVisibility(View.VISIBLE);
                        holder.bottomLine.setVisibility(View.GONE);
                        holder.bottomLines.setVisibility(View.VISIBLE);
                    }
                } else if (mode == 2) {
                    holder.titleText.setVisibility(View.GONE);
                    holder.bottomLines.setVisibility(View.VISIBLE);
                } else if (mode == 3) {
                    holder.kpiArea.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    // In the default mode the title is tagged with the row position as an Integer,
                    // unlike the other widgets, which are tagged with the item.
                    holder.titleText.setTag(i);
                    holder.titleText.setOnClickListener(clickListener);
                    holder.bottomLines.setVisibility(View.VISIBLE);
                }

                // The reply icon is tagged with the row's reply-input layout view rather than with
                // data, so the listener can act on that view directly.
                holder.replyImage.setTag(holder.toReplyLayout);
                holder.replyImage.setOnClickListener(clickListener);
                holder.followButton.setTag(item);
                holder.followButton.setOnClickListener(clickListener);
                holder.replyButton.setTag(item);
                holder.replyButton.setOnClickListener(clickListener);
                holder.deleteButton.setTag(item);
                holder.deleteButton.setOnClickListener(clickListener);
                // Tagged with the thread so the item-click listener can tell which thread a tapped
                // reply belongs to.
                holder.replyList.setTag(item);
                holder.replyList.setOnItemClickListener(itemClickListener);
                holder.replyList.setOnTouchListener(touchListener);
            } else {
                // A null list makes the ReplyAdapter report zero rows.
                replies = null;
            }

            // A new reply adapter is built on every bind, over the list sorted above.
            replyAdapter = new ReplyAdapter(context,replies);
            holder.replyList.setDividerHeight(0);
            holder.replyList.setAdapter(replyAdapter);

        }
        return view;
    }

    /**
     * Returns "" for null or empty input, and the input itself otherwise.
     */
    String nullToEmpty(String msg){
        if (TextUtils.isEmpty(msg)){
            return "";
        }else {
            return msg;
        }
    }
}
