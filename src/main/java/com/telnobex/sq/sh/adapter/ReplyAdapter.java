/*
 * Lists a thread's replies as single lines of HTML-styled text: the coloured author name, an
 * optional marker and the replied-to user's name, then the URL-decoded content. Names and content
 * are HTML-escaped before they go into the markup, so Html.fromHtml only interprets the adapter's
 * own font tags.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.SingleTextHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private List<SqForumReplyDtoList> replies;
    private List items = new ArrayList();
    private Context context;
    private View.OnClickListener toastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(context, "点击成功1111.", Toast.LENGTH_SHORT).show();
        }
    };

    public ReplyAdapter(Context context,List<SqForumReplyDtoList> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (replies != null)
            return replies.size();
        else return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the reply object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
       SingleTextHolder holder = null;

        if(convertView==null)
        {
            // LayoutInflater.from accepts any Context, so unlike the other adapters this one needs
            // no Activity.
            convertView = LayoutInflater.from(context).inflate(R.layout.discussitem_item, null);
            holder = new SingleTextHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.txtv_replyer_desc);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SingleTextHolder) convertView.getTag();
        }

        if(holder!=null && replies.size()>0)
        {

            SqForumReplyDtoList item = replies.get(i);
            // The two-name form is used only when the reply has a non-blank target user id that
            // differs from the author's id; a missing target or a reply to oneself uses the
            // single-name form below.
            if (item.getReuserid()!=null && !item.getReuserid().trim().equals("") && !item.getCrtuserid().equals(item.getReuserid())){
                String msg = item.getRecontent();
                try {
                    // Decoded as UTF-8; if the checked encoding exception occurs, the raw content
                    // is kept.
                    msg = URLDecoder.decode(msg,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (item.getCrtuserid()!=null && item.getReuserid()!=null &&item.getCrtuserid().equals(item.getReuserid())){
                    String sourcecString = "<font color='#2181d2'>"+htmlText(item.getCrtUserName())+"</font>"+": "+htmlText(msg);
                    holder.titleView.setText(Html.fromHtml(sourcecString));
                }else {
                    // For author A, target B and content "hi", this shows A and B in the link
                    // colour, with the marker between them and ": hi" after.
                    String sourcecString = "<font color='#2181d2'>"+htmlText(item.getCrtUserName())+"</font>回复"+"<font color='#2181d2'>" + htmlText(item.getReUserName())+"</font>"+": "+htmlText(msg);
                    holder.titleView.setText(Html.fromHtml(sourcecString));
                }

            }else {

                String msg = item.getRecontent();
                try {
                    msg = URLDecoder.decode(msg,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String sourcecString = "<font color='#2181d2'>"+htmlText(item.getCrtUserName())+"</font>"+": "+htmlText(msg);
                holder.titleView.setText(Html.fromHtml(sourcecString));
            }
        }
        return convertView;
    }

    /**
     * String.valueOf turns null into the text "null", and htmlEncode then escapes characters such
     * as '<' and '&', so "a<b" becomes "a&lt;b".
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}
