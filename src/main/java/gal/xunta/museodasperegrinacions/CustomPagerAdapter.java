/*
 * Shows one full-page image per drawable resource id in the list, building each page from the
 * pager_item layout on demand and removing it when the pager discards it.
 */
package gal.xunta.museodasperegrinacions;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class CustomPagerAdapter extends PagerAdapter 
{
    Context				mContext;
    LayoutInflater 		mLayoutInflater;
    List<Integer>		mResources;
    
    public CustomPagerAdapter(Context context, List<Integer> res) 
    {
        mContext = context;
        mResources = res;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() 
    {
        // One page per resource id.
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) 
    {
        // instantiateItem returns the page's root view as its key.
        return view == object;
    }

    /**
     * Inflated without attaching, then added explicitly; the view itself is returned as the page's
     * key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) 
    {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setImageResource(mResources.get(position));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) 
    {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
