/*
 * Fills a listing row from a Propulse record. It shows the name and city, then either a star
 * rating with a review count or an opening-date line, labels the button from topMake, and loads
 * the showroom image. ButterKnife binds the views in init, so every lateinit field is set before
 * bindView can run. A click on the row or on the button calls openPropulseShowcase, and a click on
 * the rating group calls openGaragescore. The category picks the motorbike or car drawable used
 * while the image loads and when it fails.
 */
package fr.evviro.lacentrale.ui.announce.listing.viewholder

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fr.evviro.common.core.criteria.Category
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.service.propulse.Propulse
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingContract
import fr.evviro.lacentrale.utils.GlideApp

class PropulseViewHolder(
        val context: Context,
        parent: ViewGroup,
        val userActionsListener: AnnounceListingContract.UserActionsListener,
        val category: Category)
    : AbstractAnnounceListingViewHolder<Propulse>(context, parent, R.layout.item_view_propulse) {


    @BindView(R.id.propulse_showroom_image)
    lateinit var proShowroomImage: ImageView

    @BindView(R.id.garagescore_view_group)
    lateinit var garagescoreViewGroup: ViewGroup

    @BindView(R.id.ratingStars)
    lateinit var ratingBar: RatingBar

    @BindView(R.id.ratingComment)
    lateinit var ratingComment: TextView

    @BindView(R.id.propulse_pro_start_date)
    lateinit var proStartName: TextView

    @BindView(R.id.propulse_pro_name)
    lateinit var proName: TextView

    @BindView(R.id.propulse_button)
    lateinit var propulseButton: TextView

    init{
        ButterKnife.bind(this, itemView)
    }

    override fun unbindView() {
    }


    override fun bindView(propulse: Propulse) {
        proName.text = "${propulse.name} à ${propulse.city}"

        val proRating = propulse.proRating
        // Both branches set the visibility of both views, so a rebind keeps no visibility from an
        // earlier Propulse.
        if(proRating != null){
            proStartName.visibility = View.GONE
            garagescoreViewGroup.visibility = View.VISIBLE
            ratingBar.rating = proRating.stars
            ratingComment.text = "${proRating.count} avis"
            // OR-ing keeps the existing paint flags and adds underline, so running this again on
            // rebind changes nothing.
            ratingComment.paintFlags = ratingComment.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            garagescoreViewGroup.setOnClickListener { userActionsListener.openGaragescore(propulse) }
        }else{
            garagescoreViewGroup.visibility = View.GONE
            proStartName.visibility = View.VISIBLE
            proStartName.text = context.getString(R.string.propulse_pro_start_date, propulse.openingDate)
        }

        val topMake = propulse.topMake
        // topMake is a pair whose parts are joined with a space: ("A", "B") becomes "A B".
        propulseButton.text = "${topMake.first} ${topMake.second}"

        itemView.setOnClickListener{userActionsListener.openPropulseShowcase(propulse)}


        // The match ignores case, so "moto" or "Moto" picks the motorbike drawable; any other
        // value picks the car drawable.
        val placeholder = if ("MOTO".equals(category.value,
                ignoreCase = true)) R.drawable.moto_showcase_placeholder
        else R.drawable.auto_showcase_placeholder

        val fallback = if ("MOTO".equals(category.value,
                ignoreCase = true)) R.drawable.moto_showcase_placeholder
        else R.drawable.auto_showcase_placeholder


            // The placeholder shows while the URL loads, and the fallback replaces it if the load
            // fails.
            val builder = GlideApp.with(context)
                    .load(propulse.showroomUrl)
                    .placeholder(placeholder)
                    .error(fallback)

            builder.into(proShowroomImage)

            propulseButton.setOnClickListener { userActionsListener.openPropulseShowcase(propulse) }
    }
}
