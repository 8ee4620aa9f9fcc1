package app.core.common.shared.support.util

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.homeresponse.Medium

/** The dine-in banners: one image per medium, loaded from the app's image base URL. */
class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val banners = ArrayList<Medium>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(parent.resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.adjustViewBounds = true
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(holder.itemView).load(PrefManager.getInstance().imageBaseUrl + banners[position].mediaUrl).into(holder.itemView as ImageView)
    }

    override fun getItemCount(): Int = banners.size
}
