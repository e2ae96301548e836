package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.model.Ringtone;

import java.util.List;

/**
 * Grid of spanCount columns in which each ringtone fills exactly one cell.
 */
public class RingtoneGridLayoutManager extends GridLayoutManager {

    private List<Ringtone> objects;
    private int spanCount;

        public RingtoneGridLayoutManager(Context context, int spanCount, List<Ringtone> objects) {
            super(context, spanCount);
            // spanCount and objects are stored, but the span lookup below never reads them.
            this.spanCount = spanCount;
            this.objects = objects;
            // The lookup field is assigned before the constructor body runs, so it is already
            // non-null here.
            this.setSpanSizeLookup(mySpanSizeLookup);
        }



        // Every item takes a single span
        public SpanSizeLookup mySpanSizeLookup = new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return 1;
            }
        };
}
