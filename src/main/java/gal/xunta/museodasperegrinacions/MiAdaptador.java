/*
 * Binds a list of search results to rows of an Android list. getView inflates or reuses a row and
 * caches its child views in a ViewHolder. It then writes the photo and title and sets the opacity
 * of the video, audio and text icons according to the flags of each result. The sign icon is shown
 * and dimmed the same way only when the adapter was built with the sign option on. Each opacity is
 * chosen twice: as a float on API 14 and later, and as a 0–255 integer on older versions.
 */
package gal.xunta.museodasperegrinacions;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gal.xunta.museodasperegrinacions.beans.SearchResults;

import java.util.ArrayList;

/*En esta clase definiremos la estructura de la lista, que elementos van a aparecer de cada búsqueda, entre otros.*/
public class MiAdaptador extends BaseAdapter {

    /**
     * Static, so the list is shared by every instance. Building a new adapter replaces the list
     * that all existing adapters read from.
     */
    private static ArrayList<SearchResults> searchArrayList;

    private final LayoutInflater mInflater;

    private final Boolean signosActivo;


    /**
     * grafos is stored as signosActivo and decides whether getView touches the sign icon at all.
     * The results list is taken as given, with no copy.
     */
    public MiAdaptador(Context context, ArrayList<SearchResults> results, Boolean grafos) {
        searchArrayList = results;
        mInflater = LayoutInflater.from(context);
        signosActivo = grafos;
    }

    public int getCount() {
        return searchArrayList.size();
    }

    public Object getItem(int position) {
        return searchArrayList.get(position);
    }

    /**
     * The row position doubles as its id, so ids follow the list order rather than the items.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled: a null convertView is inflated once and tagged with its holder, and later
     * calls reuse that tag. Every visible property is set again below, because a reused row still
     * carries the state of the item it showed before.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            // Inflating with a null parent means layout parameters from the root of the row layout
            // are not applied against the list.
            convertView = mInflater.inflate(R.layout.elemento_lista, null);
            holder = new ViewHolder();
            holder.imgFoto = convertView.findViewById(R.id.imageFoto);
            holder.txtTitulo = convertView.findViewById(R.id.txtNombre);
            holder.imgTexto = convertView.findViewById(R.id.imagetexto);
            holder.imgVideo = convertView.findViewById(R.id.imagevideo);
            holder.imgAudio = convertView.findViewById(R.id.imageaudio);
            holder.imgSignos = convertView.findViewById(R.id.imagesordos);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getFoto and getTitulo are read fresh from the list on every call, so changes to a result
        // appear the next time its row is drawn.
        holder.imgFoto.setImageDrawable(searchArrayList.get(position).getFoto());
        holder.txtTitulo.setText(searchArrayList.get(position).getTitulo());
        if (searchArrayList.get(position).getVideo()) {
        	// Float alpha is used on API 14 and later, the 0–255 integer form before it. Here 1.0f
        	// matches 255, and 0.3f below matches 76 (0.3 × 255 = 76.5, truncated).
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                holder.imgVideo.setAlpha(1.0f);
            }
            else {
                holder.imgVideo.setAlpha(255);
            }
        } else{ 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                holder.imgVideo.setAlpha(0.3f);
            }
            else {
                holder.imgVideo.setAlpha(76);
            }
        }
        if (searchArrayList.get(position).getAudio()) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                holder.imgAudio.setAlpha(1.0f);
            }
            else {
                holder.imgAudio.setAlpha(255);
            }
        } else{ 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                // Audio, text and sign icons are dimmed to half: 0.5f, or 127 on older versions
                // (0.5 × 255 = 127.5).
                holder.imgAudio.setAlpha(0.5f);
            }
            else {
                holder.imgAudio.setAlpha(127);
            }
        }
        if (searchArrayList.get(position).getTexto()) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                holder.imgTexto.setAlpha(1.0f);
            }
            else {
                holder.imgTexto.setAlpha(255);
            }
        } else{
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                holder.imgTexto.setAlpha(0.5f);
            }
            else {
                holder.imgTexto.setAlpha(127);
            }
        }
        	 // When the option is off, imgSignos is left as the layout defines it, with neither
        	 // its visibility nor its alpha changed.
        	 if (signosActivo) {
                 holder.imgSignos.setVisibility(View.VISIBLE);
                 if (searchArrayList.get(position).getSignos()) {
                 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                     {
                 		holder.imgSignos.setAlpha(1.0f);
                     }
                     else {
                    	 holder.imgSignos.setAlpha(255);
                     }
                 } else{
                 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                     {
                     	holder.imgSignos.setAlpha(0.5f);
                     }
                     else {
                     	holder.imgSignos.setAlpha(127);
                     } 
                 }
             }
        return convertView;
    }

     /**
      * Holds the child views found once at inflation, so findViewById is not repeated each time a
      * row scrolls into view.
      */
     static class ViewHolder {
        ImageView imgFoto;
        ImageView imgVideo;
        ImageView imgAudio;
        ImageView imgTexto;
        ImageView imgSignos;
        TextView txtTitulo;
        TextView txtDescripcion;

    }
}
