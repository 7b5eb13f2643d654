/*
 * Shows each app that can receive a share as a list row with its label and icon, taken from the
 * ResolveInfo entries passed as items. Every getView inflates a new row without reusing
 * convertView, hides the tick image, and sizes the label, tick and icon through C's width and
 * height scaling helpers.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zenbelia.R;

import utils.C;

public class ShareIntentListAdapter extends ArrayAdapter {

    private Activity context;

    /**
     * Entries must be ResolveInfo objects, since getView casts each one.
     */
    private Object[] items;
    private C settings = C.getInstance();


    public ShareIntentListAdapter(Activity context, int resource, Object[] items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }


    @SuppressLint("CutPasteId")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh row.
        @SuppressLint("ViewHolder") View v = context.getLayoutInflater().inflate(R.layout.adaptershareintent, null);
        TextView textView = v.findViewById(R.id.textadaptermm);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth1(28));
        textView.setTypeface(C.typeface, Typeface.BOLD);
        textView.setText(((ResolveInfo) items[position]).activityInfo.applicationInfo.
                loadLabel(context.getPackageManager()).toString());
        ImageView app_icon = v.findViewById(R.id.logomm);
        ImageView right_tick = v.findViewById(R.id.Colledcted);
        // INVISIBLE keeps the tick's space in the layout, so labels line up across rows.
        right_tick.setVisibility(View.INVISIBLE);

        app_icon.setImageDrawable(((ResolveInfo) items[position]).activityInfo.applicationInfo.
                loadIcon(context.getPackageManager()));
        // The parent layout must be a ConstraintLayout for this cast; the params are changed in
        // place before the row is attached.
        ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) v.findViewById(R.id.textadaptermm).
                getLayoutParams();

        // Label is 400 and its left margin 150 in C's scaled width units, leaving room for the
        // icon.
        labelParams.width = C.getwidth1(400);
        labelParams.leftMargin = C.getwidth1(150);

        ConstraintLayout.LayoutParams tickParams = (ConstraintLayout.LayoutParams) v.findViewById(R.id.Colledcted).
                getLayoutParams();
        tickParams.width = C.getwidth1(30);
        tickParams.height = settings.getheight1(35);
        tickParams.rightMargin = C.getwidth1(20);

        ConstraintLayout.LayoutParams iLogoParam = (ConstraintLayout.LayoutParams) v.findViewById(R.id.logomm).
                getLayoutParams();
        iLogoParam.leftMargin = C.getwidth1(10);
        return v;
    }
}
