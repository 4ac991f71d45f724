/*
 * Narrows each request-building method of Glide's RequestManager so that it returns GlideRequest,
 * letting callers chain the app's typed options without casting. The as method is where every
 * typed request is created. The other overrides call the superclass and cast its result, which
 * holds because the superclass builds its requests through as. Default options given to this
 * manager pass through setRequestOptions, which turns them into GlideOptions.
 */
package com.obsatix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 返回[GlideRequest]并使用[GlideOptions]的RequestManager
 */
public class GlideRequests extends RequestManager {
	public GlideRequests(
			@NonNull Glide glide,
			@NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode,
			@NonNull Context context) {
		super(glide, lifecycle, treeNode, context);
	}

    @NonNull
	@Override
	public <ResourceType> GlideRequest<ResourceType> as(
			@NonNull Class<ResourceType> resourceClass) {
		// Passing this manager lets the new request be tracked with the lifecycle given to the
		// constructor.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		// Merges the given options into the current defaults, unlike setDefaultRequestOptions,
		// which replaces them; the superclass returns this manager, so the cast holds.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public synchronized GlideRequests setDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(
			@Nullable RequestListener<Object> requestListener) {
		// The listener is added to the defaults shared by requests later started from this
		// manager.
		return (GlideRequests) super.addDefaultRequestListener(requestListener);
	}

	/**
	 * <p>为请求指定特定的图片格式。</p>
	 *
	 * @see Glide
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	/**
	 * <p>对请求指定特定的图片格式。</p>
	 *
	 * @see Glide
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	/**
	 * <p>为请求指定特定的图片格式。</p>
	 *
	 * @see Glide
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

    @NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		// Each load overload starts from asDrawable, so the result is a Drawable request; call
		// asBitmap or asGif first, then load, to get another type.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

    @NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@SuppressWarnings("deprecation")
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

    @CheckResult
	@Override
	@Deprecated
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

    @NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

    @NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		// Accepts any model type Glide has a registered loader for, so the model type is checked
		// when the request runs rather than chosen by overload.
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// Starts a File request whose model is given later through load, fetching only the source
		// data into the disk cache.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		// Equivalent to downloadOnly().load(model).
		return (GlideRequest<File>) super.download(model);
	}

    @NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	@Override
	protected void setRequestOptions(RequestOptions toSet) {
		// Stored defaults must be GlideOptions so GlideRequest can treat them as the app's options
		// type; GlideOptions instances are passed on as given.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			// A plain RequestOptions is applied onto a fresh GlideOptions, keeping its settings
			// while changing its type.
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
