/*
 * Supplies a ViewPager with one full-size card image per page, using the card list it was given.
 * instantiateItem creates an ImageView, attaches it to the container and starts a Glide load, then
 * returns that same view as the page key. isViewFromObject matches pages against that key by
 * identity, and destroyItem detaches it again. getCount reads the list's current size on every
 * call.
 */
package com.welbevia.hscutari.qrcodereader.carddetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.model.Card;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideApp;
import com.welbevia.hscutari.qrcodereader.ui.helper.glide.GlideRequest;

import java.util.List;

public final class CardPagerAdapter extends PagerAdapter {

    /**
     * Used both to build each page's ImageView and to scope its Glide requests.
     */
    private final Context context;

    private final List<Card> items;

    public CardPagerAdapter(Context context, List<Card> items) {
        this.context = context;
        this.items = items;
        // Default item callback; read but never stored
        NoOpCardConsumer defaultListener = NoOpCardConsumer.INSTANCE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, 0);

        // position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
        Card card = items.get(position);
        // This low-resolution request is not started on its own; it runs only as the thumbnail of
        // the high-resolution load below.
        GlideRequest<Drawable> thumbnailRequest = GlideApp
            .with(context)
            .load(card.getImageUrl());

        // Shows the card background drawable until an image arrives, caches both source and
        // transformed data on disk, and asks for high load priority.
        RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.card_background).diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

        // High-resolution image, with the low-resolution one as thumbnail
        GlideApp.with(context)
            .load(card.getImageUrlHiRes())
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .thumbnail(thumbnailRequest)
            .into(imageView);

        // The returned view is the key that isViewFromObject and destroyItem later receive for
        // this page.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is detached only when the container is a ViewPager; for any other ViewGroup the
        // call has no effect.
        ViewPager viewPager = container instanceof ViewPager ? (ViewPager) container : null;
        if (viewPager != null) {
            viewPager.removeView((ImageView) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A key that is not an ImageView becomes null, which never equals a real page view.
        return view == (object instanceof ImageView ? (ImageView) object : null);
    }

}
