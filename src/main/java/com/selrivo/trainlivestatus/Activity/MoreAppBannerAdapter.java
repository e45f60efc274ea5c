/*
 * Feeds a list of apps to a RecyclerView: each row is inflated from more_app_item, filled from the
 * app at its position, and given a click that opens a view intent on that app's store page. The
 * same context inflates rows and starts the intent.
 */
package com.selrivo.trainlivestatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.trainlivestatus.R;

import java.util.ArrayList;

// Each app's image and name; a tap opens its Play Store page.
public class MoreAppBannerAdapter extends RecyclerView.Adapter<MoreAppBannerAdapter.ViewHolder> {
    private ArrayList<CommonAllApp> apps;
    private Context context;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener opens the app bound at this position; rebinding a holder
        // replaces its listener.
        final CommonAllApp app = apps.get(position);
        holder.image.setImageResource(app.getDrawable());
        holder.name.setText(app.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size fixes the positions passed to onBindViewHolder, from 0 to size - 1.
        return apps.size();
    }

    /**
     * Looks up the image and name views once per row, so binding needs no further search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_app_image);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
        }
    }
}
