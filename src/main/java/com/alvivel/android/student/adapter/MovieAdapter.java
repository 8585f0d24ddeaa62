/*
 * Keeps a list of self-study videos and turns each one into a grid cell. onCreateViewHolder
 * inflates the cell and keeps its cover and name views in a holder, and onBindViewHolder fills
 * them from the item at that position and attaches the tap that routes to the player. The list
 * reference is the caller's own, so getItemCount and binding read whatever it holds at that
 * moment.
 */
package com.alvivel.android.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.SelfStudyMovie;
import com.alvivel.android.student.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of self-study videos: cover and name; a tap plays the video's mp4 address in the
 * app's video player (/singdance/video).
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {

    /**
     * Starts empty rather than null so getItemCount returns 0 before setMovies is called.
     */
    private List<SelfStudyMovie> movies = new ArrayList<>();

    /**
     * The list is kept, not copied, so the screen adds to it and then notifies.
     */
    public void setMovies(List<SelfStudyMovie> movies) {
        this.movies = movies;
    }

    @NonNull
    @Override
    public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
        // Final so the click lambda captures this row's item; the listener is replaced on every
        // bind, so a recycled cell never plays the video it showed before.
        final SelfStudyMovie movie = movies.get(position);
        holder.name.setText(movie.getName());
        ImageLoader2.load(movie.getCover(), holder.cover, 0);
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/singdance/video")
                .withString("sourceUrl", movie.getMp4Url()).navigation(v.getContext()));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class MovieHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        MovieHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.movie_cover);
            name = (TextView) itemView.findViewById(R.id.movie_name);
        }
    }
}
