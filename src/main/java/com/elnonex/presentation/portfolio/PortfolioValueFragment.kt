/*
 * Shows a portfolio's total value and profit text in a small fragment. newInstance stores the
 * PortfolioInfo in the arguments Bundle as a Serializable under a fixed key. onViewCreated reads
 * it back from there and fills the two text views from the fragment_portfolio_value layout.
 */
package com.elnonex.presentation.portfolio

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonex.presentation.R
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfo
import kotlinx.android.synthetic.main.fragment_portfolio_value.*

class PortfolioValueFragment : Fragment() {
  companion object {
    fun newInstance(portfolioInfo: PortfolioInfo): PortfolioValueFragment {
      val fragment = PortfolioValueFragment()
      val args = Bundle()
      // The same key string is used in onViewCreated; the two must match or the value is never
      // found.
      args.putSerializable("extra_portfolio_info", portfolioInfo)
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_portfolio_value, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The safe cast gives null when the argument is missing or has another type, and then both
    // text views keep their layout defaults.
    val portfolioInfo = arguments?.get("extra_portfolio_info") as? PortfolioInfo
    if (portfolioInfo != null) {
      portfolioValue.text = portfolioInfo.totalValue
      portfolioChange.text = portfolioInfo.profitText
    }
  }
}
