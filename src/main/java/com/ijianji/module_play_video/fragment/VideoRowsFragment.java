/*
 * Base for the stored-video screens. A subclass says which rows to read and what text to show when
 * there are none, and this class builds the grid. onCreateView inflates the layout and sets the
 * empty text once. Each onResume calls loadRows again, gives a new RowAdapter the result and
 * switches between the grid and the empty text, so rows added or removed on other screens appear
 * on return. Tapping a card opens the video-list screen for the card's tag, which is its play list
 * id.
 */
package com.ijianji.module_play_video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.bean.RecordBean;

import java.util.List;

/**
 * Stored videos in a two-column grid of record_item cards, or a line of text when there are none.
 * The rows are read again on every resume; a tap reopens the row's play list (gate position 1, as
 * for the courses).
 */
abstract class VideoRowsFragment extends Fragment {
    /**
     * Set in onCreateView; onResume uses it and runs after that.
     */
    private RecyclerView recyclerView;
    private TextView tv_empty;

    /** The rows to show, read from the database. */
    abstract List<? extends RecordBean> loadRows();

    /** Text shown when loadRows finds nothing. */
    abstract int emptyText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_rows, container, false);
        recyclerView = view.findViewById(R.id.rv_video_rows);
        // Two cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tv_empty = view.findViewById(R.id.tv_video_rows_empty);
        tv_empty.setText(emptyText());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on the main thread on every resume.
        List<? extends RecordBean> rows = loadRows();
        recyclerView.setAdapter(new RowAdapter(rows));
        // The grid and the empty text are switched together, so exactly one of them is visible.
        recyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {
        /**
         * The list is held as given; the adapter does not copy it or watch it for changes.
         */
        private final List<? extends RecordBean> rows;

        RowAdapter(List<? extends RecordBean> rows) {
            this.rows = rows;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // Title, view text and picture come from the row as the video-list screen stored them.
            RecordBean row = rows.get(position);
            holder.tv_title.setText(row.getTitle());
            holder.tv_bofang.setText(row.getView());
            holder.icon.setImageResource(row.getPic());
            holder.itemView.setOnClickListener(v -> {
                // Navigation happens only if the check for gate position 1 passes; otherwise the
                // tap does nothing here. Both extras carry the row's tag.
                if (PublicFunction.checkCanUsedByPosition(1, true)) {
                    ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                            .withString("playListId", row.getTag())
                            .withString("recommendPid", row.getTag())
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Holds the three views of one record_item card, looked up once when the card is created.
         */
        static class RowHolder extends RecyclerView.ViewHolder {
            private final TextView tv_title, tv_bofang;
            private final ImageView icon;

            RowHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_record);
                tv_bofang = itemView.findViewById(R.id.tv_bofang_record);
                icon = itemView.findViewById(R.id.image_record);
            }
        }
    }
}
