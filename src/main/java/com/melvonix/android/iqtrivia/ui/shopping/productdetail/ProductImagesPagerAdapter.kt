/*
 * Pager adapter with one page per image URL. Each page inflates item_product_image, loads its URL
 * into ivProduct with Picasso and adds the view to the ViewPager. The inflated root view is itself
 * the page key, and views caches pages by position until they are destroyed.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.melvonix.android.iqtrivia.R
import com.squareup.picasso.Picasso

class ProductImagesPagerAdapter(private var images: ArrayList<String>) : PagerAdapter() {

    private var views: SparseArray<View> = SparseArray()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object is the inflated root view, and it is cast to FrameLayout. The item
        // layout's root must therefore be a FrameLayout.
        return view == obj as FrameLayout
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View?)
        // Drops the cached page for this position so the cache only holds pages that are currently
        // instantiated.
        views.remove(position)
        container.removeView(obj as FrameLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_product_image, container, false)

        val imageView = view.findViewById<ImageView>(R.id.ivProduct)

        // Loads the image asynchronously, so the page is returned before its image appears.
        Picasso.get().load(images[position]).into(imageView)

        (container as ViewPager).addView(view)
        views.put(position, view)

        return view
    }
}
