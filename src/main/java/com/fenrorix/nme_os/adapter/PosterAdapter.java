/*
 * Lays out a flat poster list as rows: row 0 holds one poster, later even rows hold one poster,
 * and odd rows hold a pair. bindPosters maps each row position back to list indexes, and
 * getItemCount counts rows from the list size, so the two must stay in step. Each image gets its
 * own PosterClickHandler, which delivers the PosterBean it was bound to. Focus changes go through
 * one shared PosterFocusHandler. Both handlers read the listener fields set on this adapter.
 */
package com.fenrorix.nme_os.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.PosterBean;
import com.fenrorix.nme_os.utils.Constant;

import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter implements Constant {

    private Context context;
    /**
     * Set these through the setters before any poster is clicked or focused, because the handlers
     * call them without a null check.
     */
    PosterItemClickListener itemClickListener;
    PosterItemFocusListener itemFocusListener;
    private List<PosterBean> posters;
    /**
     * A single handler is shared by every image, because it reports only the view and its focus
     * state.
     */
    private PosterFocusHandler focusHandler = new PosterFocusHandler(this);

    public PosterAdapter(List<PosterBean> posters, Context context) {
        this.posters = posters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosters((PosterViewHolder) holder, position);
    }

    /**
     * Runs the superclass onViewRecycled first, then stops animations on whichever images this
     * holder's view type created; the others are null.
     */
    public void clearAnimations(PosterViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.image != null) {
            holder.image.clearAnimation();
        }
        if (holder.leftImage != null) {
            holder.leftImage.clearAnimation();
        }
        if (holder.rightImage != null) {
            holder.rightImage.clearAnimation();
        }
    }

    public void bindPosters(PosterViewHolder holder, int position) {
        // Row type comes from getItemViewType, the same source used when inflating, so the fields
        // each case touches are non-null in that holder.
        switch (getItemViewType(position)) {
            case 1:
                holder.image.setImageURI(Uri.parse(posters.get(0).imageUrl));
                holder.title.setText(posters.get(0).title);
                holder.image.setOnClickListener(new PosterClickHandler(this,posters.get(0)));
                holder.image.setOnFocusChangeListener(focusHandler);
                break;
            case 2:
                // Single rows 2, 4 and 6 show posters 3, 6 and 9. For example, row 4 gives
                // (4-1)*3/2+2 = 9/2+2 = 6 with integer division.
                int doublePosition = (position - 1) * 3 / 2+2;
                holder.image.setImageURI(Uri.parse(posters.get(doublePosition).imageUrl));
                holder.title.setText(posters.get(doublePosition).title);
                holder.image.setOnClickListener(new PosterClickHandler(this,posters.get(doublePosition)));
                holder.image.setOnFocusChangeListener(focusHandler);
                break;
            case 3:
                int leftPostion;
                // Pair rows 1, 3 and 5 start at posters 1, 4 and 7. For example, row 3 gives
                // (3-1)*3/2+1 = 4. The position-1 branch gives the same 1 as the formula.
                if (position == 1) {
                    leftPostion = 1;
                } else {
                    leftPostion = (position - 1) * 3 / 2 + 1;
                }
                holder.leftImage.setImageURI(Uri.parse(posters.get(leftPostion).imageUrl));
                holder.leftTitle.setText(posters.get(leftPostion).title);
                holder.leftImage.setOnClickListener(new PosterClickHandler(this,posters.get(leftPostion)));
                holder.leftImage.setOnFocusChangeListener(focusHandler);
                // If the left poster is the last one, the right slot is hidden and its click
                // listener cleared. For example, with 5 posters, row 3 shows only poster 4.
                if (leftPostion != posters.size() - 1) {
                    int rightPosition = leftPostion + 1;
                    holder.rightImage.setVisibility(View.VISIBLE);
                    holder.rightTitle.setVisibility(View.VISIBLE);
                    holder.rightImage.setImageURI(Uri.parse(posters.get(rightPosition).imageUrl));
                    holder.rightTitle.setText(posters.get(rightPosition).title);
                    holder.rightImage.setOnClickListener(new PosterClickHandler(this,posters.get(rightPosition)));
                    holder.rightImage.setOnFocusChangeListener(focusHandler);
                } else {
                    holder.rightImage.setVisibility(View.INVISIBLE);
                    holder.rightTitle.setVisibility(View.INVISIBLE);
                    holder.rightImage.setOnClickListener(null);
                }
                break;
        }
    }

    // first row: one poster; other even rows: one wide poster; odd rows: a pair of posters
    @Override
    public int getItemViewType(int position) {
        return position==0?1:(position%2==0)?2:3;
    }

    public PosterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Each case looks up only the views of its own layout. The single types set image and
        // title, and the pair type sets the left and right fields, so the remaining fields stay
        // null.
        int resId = -1;
        PosterViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                resId = R.layout.poster_simple_item;
                view = LayoutInflater.from(context).inflate(resId, parent, false);
                holder = new PosterViewHolder(this, view);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.poster);
                holder.title = (TextView) view.findViewById(R.id.catory_list_title);
                break;
            case 2:
                resId = R.layout.poster_two_item;
                view = LayoutInflater.from(context).inflate(resId, parent, false);
                holder = new PosterViewHolder(this, view);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.poster);
                holder.title = (TextView) view.findViewById(R.id.catory_list_title);
                break;
            case 3:
                resId = R.layout.poster_three_item;
                view = LayoutInflater.from(context).inflate(resId, parent, false);
                holder = new PosterViewHolder(this, view);
                holder.leftImage = (SimpleDraweeView) view.findViewById(R.id.catory_list_poster_left);
                holder.rightImage = (SimpleDraweeView) view.findViewById(R.id.catory_list_poster_right);
                holder.leftTitle = (TextView) view.findViewById(R.id.catory_list_title_left);
                holder.rightTitle = (TextView) view.findViewById(R.id.catory_list_title_right);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every recycled holder goes to clearAnimations, which itself calls the superclass
        // handler.
        clearAnimations((PosterViewHolder) holder);
    }

    // every three posters take two rows
    @Override
    public int getItemCount() {
        // For example, 7 posters give 2*2+1 = 5 rows: poster 0; 1 and 2; 3; 4 and 5; 6. With 5
        // posters, the trailing 2 yields a single row and then a pair row that is half empty.
        int rows = posters.size() / 3;
        int left = posters.size() % 3;
        return rows * 2 + left;
    }

    public void setOnItemClickListener(PosterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemFocusListener(PosterItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }
}
