/*
 * Shows intruder photo files in a RecyclerView: each row decodes its file at reduced size and
 * labels it with the file's last-modified time.
 */
package app.lock.core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.io.File;
import java.util.List;

/**
 * The intruder photos, each with the time it was taken.
 */
public class IntruderSelfieAdapter extends RecyclerView.Adapter<IntruderSelfieAdapter.Holder> {
    public final Context context;
    public final List<File> files;

    public IntruderSelfieAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_intruder_selfie, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes a quarter of the width and height, a sixteenth of the pixels: a
        // 4000x3000 photo becomes 1000x750.
        options.inSampleSize = 4;
        // If the file can't be decoded, decodeFile returns null and the row shows no image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
        // lastModified gives milliseconds since the epoch, shown with 24-hour HH; a missing file
        // gives 0.
        holder.date.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", file.lastModified()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView date;

        public Holder(View itemView) {
            super(itemView);
            // The row layout must contain selfie_image and selfie_date, or these fields are null.
            image = itemView.findViewById(R.id.selfie_image);
            date = itemView.findViewById(R.id.selfie_date);
        }
    }
}
