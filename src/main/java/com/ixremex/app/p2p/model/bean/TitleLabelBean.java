/*
 * Describes one label (name, desc, type) and offers two static ways to show a list of labels. One
 * adds a separately colored view per label to a LinearLayout; the other joins the names into one
 * string in a TextView. Both skip null entries and entries with an empty name. Both hide the
 * target view when the list is null or empty. The class is Serializable, and the fixed
 * serialVersionUID keeps serialized instances compatible.
 */
package com.ixremex.app.p2p.model.bean;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.R;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;

import java.io.Serializable;
import java.util.List;

/**
 * App 标签数据模型
 */
public class TitleLabelBean implements Serializable{
    private static final long serialVersionUID = -4182413722897920612L;
    public String name;//标签名称
    public String desc;
    public String type;//标签类型，"1"、"2" 与其他值分别对应不同的背景色


    /**
     * 设置 labels 控件的 label
     */
    public static void fillLabelLayout(LinearLayout layout, List<TitleLabelBean> labels){
        if (layout == null)return;
        // Old labels are removed first, so repeated calls replace rather than append. If every
        // entry is skipped, the layout stays visible but empty.
        layout.removeAllViews();
        if (labels != null && labels.size() > 0){
            layout.setVisibility(View.VISIBLE);
            int nums = labels.size();
            TitleLabelBean model = null;
            for (int i = 0; i < nums; i++) {
                model = labels.get(i);
                if (model == null || TextUtils.isEmpty(model.name))continue;

                DetailSpecialtyTextView label = new DetailSpecialtyTextView(layout.getContext());
                label.setText(model.name);
                label.setEllipsize(TextUtils.TruncateAt.START);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                label.setBackgroundResource(R.drawable.shape_label_textview_p2p_list_title_bg);
                // mutate() gives this view its own drawable state, so setting the color does not
                // change other views loaded from the same shape resource.
                GradientDrawable myGrad = (GradientDrawable) label.getBackground().mutate();
                if ("1".equals(model.type)) {
                    myGrad.setColor(Color.parseColor("#7FF04435"));
                }else if("2".equals(model.type)){
                    myGrad.setColor(Color.parseColor("#B3BAFF"));

                } else {
                    myGrad.setColor(Color.parseColor("#FFB17B"));
                }
                layout.addView(label);
            }
        }else {
            layout.setVisibility(View.GONE);
        }
    }

    public static void setLabelText(TextView labelTV, List<TitleLabelBean> labels){
        setLabelTextWithSeparator(labelTV, labels, " / ");
    }

    /**
     * 设置标签文本
     */
    public static void setLabelTextWithSeparator(TextView labelTV, List<TitleLabelBean> labels, String separator){
        if (labelTV == null)return;
        // A null or empty separator falls back to the same default that setLabelText passes.
        if (TextUtils.isEmpty(separator))separator = " / ";
        labelTV.setVisibility(View.VISIBLE);
        labelTV.setTextColor(labelTV.getContext().getResources().getColor(R.color.home_item_name_label_normal));
        labelTV.setEllipsize(TextUtils.TruncateAt.START);
        if (labels != null && labels.size() > 0){
            StringBuilder builder = new StringBuilder();
            int nums = labels.size();
            TitleLabelBean model = null;
            for (int i = 0; i < nums; i++) {
                model = labels.get(i);
                if (model == null || TextUtils.isEmpty(model.name))continue;
                // The separator goes only between names actually appended, so names [A, empty, B]
                // give "A / B" with no leading or doubled separator.
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(model.name);
            }
            labelTV.setText(builder.toString());
        }else {
            labelTV.setVisibility(View.GONE);
        }
    }

}
