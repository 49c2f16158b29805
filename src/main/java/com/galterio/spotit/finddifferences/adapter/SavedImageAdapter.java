/*
 * Fills a RecyclerView with saved images from a list of SavedImageData. Each bind refreshes the
 * shared sound setting and loads the frame image through Glide for the first 100 positions. It
 * also shows a not-loaded marker when either of the two image paths is empty. Tapping a complete
 * item in those first 100 positions opens PlayActivity with the item id and the whole list.
 * Tapping the marker opens DownLodingActivity when a network is connected, or shows a toast
 * otherwise.
 */
package com.galterio.spotit.finddifferences.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galterio.spotit.finddifferences.DownLodingActivity;
import com.galterio.spotit.finddifferences.HomeActivity;
import com.galterio.spotit.finddifferences.PlayActivity;
import com.galterio.spotit.finddifferences.R;
import com.galterio.spotit.finddifferences.model.SavedImageData;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.ViewHolder> {


    /**
     * The adapter keeps the caller's list and reports its size. The same list is sent to
     * PlayActivity when an item is tapped.
     */
    private ArrayList<SavedImageData> imagesList;
    private Context context ;

    /**
     * Created lazily on the first bind and reused after that.
     */
    SharedPreference sharedPreference ;

    public SavedImageAdapter(Context context, ArrayList<SavedImageData> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
    }

    /**
     * True only when an active network exists and reports itself connected. The initial true is
     * always overwritten.
     */
    private boolean isNetworkAvailable()
    {
        NetworkInfo activeNetworkInfo;
        boolean result = true;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = cm.getActiveNetworkInfo();

        if ((activeNetworkInfo != null) && activeNetworkInfo.isConnected()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/baloo_regular.ttf");

        // check sound setting
        if (sharedPreference == null)
            sharedPreference = new SharedPreference("name_sound", "key_sound");
        // Read on every bind into the static MyConstant.SOUND_SETTING. A tap handled later
        // therefore uses the value that was current when a row was last bound.
        MyConstant.SOUND_SETTING = sharedPreference.getSettingSound(context);

        final SavedImageData data = imagesList.get(position);

        // set Animation
        holder.image.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));

        if (!HomeActivity.isBuy){
            if ((position + 1) > 70){
                holder.lockLayout.setVisibility(View.INVISIBLE);
            }
            else
                holder.lockLayout.setVisibility(View.INVISIBLE);
        }
        else {
            holder.lockLayout.setVisibility(View.INVISIBLE);
        }


        holder.txtLock.setTypeface(typeFace);
        holder.txtLock.setText(R.string.unlock_from_home);


        // matches with an empty pattern is true only for an empty string, so the marker is hidden
        // only when both getS_image and getS_image_d hold a path. For example, a set image path
        // with an empty d path leaves the marker visible.
        if ( (!data.getS_image().matches("")) && (!data.getS_image_d().matches("")) )
            holder.notLoad.setVisibility(View.INVISIBLE);
        else
            holder.notLoad.setVisibility(View.VISIBLE);

        // Rows at position 100 and beyond get no Glide load here, and taps on their imageLayout do
        // nothing.
        if (position < 100){
            Glide.with(context)
                    .load(data.getS_frame_image())
                    .into(holder.image);
        }

        holder.notLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked when the marker is tapped, not when the row is bound.
                if (isNetworkAvailable()){
                    Intent intent = new Intent(context, DownLodingActivity.class);
                    context.startActivity(intent);
                }else{
                    String msg = context.getString(R.string.noInternet);
                    Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
                }


            }
        });

        holder.lockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = context.getString(R.string.unlock);
                Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
            }
        });

        holder.imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                if (position < 100){
                    if ( (!data.getS_image().matches("")) && (!data.getS_image_d().matches("")) ){
                        // The item's id, not its adapter position, identifies the chosen image in
                        // the extras.
                        int id = imagesList.get(position).getImage_id();
                        Intent intent = new Intent(context, PlayActivity.class);
                        intent.putExtra("S_IMAGE_ID",id);
                        // The ArrayList goes through the Serializable overload of putExtra, so
                        // every element is serialized into the intent along with the list.
                        intent.putExtra("S_IMAGE_LIST",imagesList);
                        context.startActivity(intent);

                        // This uses the sound setting as it was read at bind time.
                        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
                            SoundManager.playSound(1, 1.0F);
                        }

                    }
                }



            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The row is inflated without a parent, so the layout params from the root's XML are
        // dropped. The explicit full-width, wrap-height params replace them.
        View v = LayoutInflater.from(context).inflate(R.layout.image_list_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    /**
     * Holds one row's views, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView notLoad;
        RelativeLayout lockLayout ;
        FrameLayout imageLayout;
        TextView txtLock ;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            lockLayout = view.findViewById(R.id.lock);
            notLoad = view.findViewById(R.id.not_load);
            imageLayout = view.findViewById(R.id.img_lay);
            TextView textView = view.findViewById(R.id.img_no);

            txtLock = view.findViewById(R.id.txt_lock);
        }
    }

}
