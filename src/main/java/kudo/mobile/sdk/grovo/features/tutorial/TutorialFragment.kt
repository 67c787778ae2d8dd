/*
 * Displays one tutorial page. getInstance wraps a TutorialItem with Parceler under "item_extra" in
 * the fragment's arguments. onCreateView unwraps it to fill an image and two text views from the
 * inflated layout. Instances must come from getInstance, because onCreateView needs those
 * arguments.
 */
package kudo.mobile.sdk.grovo.features.tutorial

import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kudo.mobile.sdk.grovo.R
import kudo.mobile.sdk.grovo.entity.TutorialItem
import org.parceler.Parcels

/**
 * A simple [Fragment] subclass.
 */
class TutorialFragment: Fragment() {

    companion object {
        /**
         * Storing the item in arguments lets the page be rebuilt when the system recreates the
         * fragment, because arguments outlive the instance.
         */
        fun getInstance(item: TutorialItem): TutorialFragment {
            val fragment = TutorialFragment()
            val bundle = Bundle()
            bundle.putParcelable("item_extra", Parcels.wrap(item))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater?.inflate(R.layout.fragment_tutorial, container, false)

        // Safe calls mean a missing view id leaves that field unfilled instead of throwing.
        val image = view?.findViewById<ImageView>(R.id.tutorial_image)
        val title = view?.findViewById<TextView>(R.id.tutorial_title)
        val body = view?.findViewById<TextView>(R.id.tutorial_body)

        // The !! throws if the fragment was built without getInstance and so has no arguments.
        val tutorialItem = Parcels.unwrap<TutorialItem>(arguments!!.getParcelable("item_extra"))

        image?.setImageResource(tutorialItem.imageRes)
        title?.text = tutorialItem.title
        body?.text = tutorialItem.body

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
