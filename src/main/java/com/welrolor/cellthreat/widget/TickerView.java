/*
 * A WebView that shows text as a left-scrolling HTML marquee over a transparent background, with a
 * 15 default font size and a minimum height of 20, set the same way by both constructors.
 */
package com.welrolor.cellthreat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TickerView extends WebView{

    Context context = null;
    public TickerView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setDefaultFontSize(15);
        setMinimumHeight(20);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setDefaultFontSize(15);
        setMinimumHeight(20);
    }

    /**
     * Each call replaces the whole page, so only the latest text scrolls; the text goes into the
     * markup as is, so any HTML in it is rendered rather than shown literally.
     */
    public void setText(String text){
        loadData("<html><FONT color='0'><marquee behavior='scroll' direction='left' scrollamount=3>" + text +"</marquee></FONT></html>", "text/html", "utf-8");
    }
}
