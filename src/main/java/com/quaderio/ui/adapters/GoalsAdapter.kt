/*
 * Renders campaign goals, each with a title, a progress readout and an optional list of sub-goals
 * that are built as text views at bind time. The goal type picks the readout: race quantity shows
 * a bare count, debit exemption shows a percentage with no bar, and every other type shows a
 * percentage with a progress bar.
 */
package com.quaderio.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.databinding.GoalDetailsBinding
import com.quaderio.ui.campaignsdetails.CampaignDetailsPresenter.CampaignType
import com.quaderio.ui.campaignsdetails.CampaignDetailsPresenter.Goal
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.text.DecimalFormat
import java.util.ArrayList

class GoalsAdapter(
    private val goals: ArrayList<Goal>
) : RecyclerView.Adapter<GoalsAdapter.GoalViewHolder>() {

    override fun getItemCount(): Int = goals.size

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        goals[position].let { goal ->
            holder.bind(goal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val view = GoalDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoalViewHolder(view)
    }

    inner class GoalViewHolder(
        private val binding: GoalDetailsBinding
    ) : RecyclerView.ViewHolder(binding.root){

        fun bind(item: Goal){
            val context = binding.root.context
            with(binding){
                goalName.text = context.getString(
                    item.primaryType.formatRes,
                    context.getString(item.name)
                )
                var goalText = ""
                if(item.type == CampaignType.BY_RACE_QUANTITY){
                    rlProgressIndicator.hide()
                    goalText = "${item.current}"
                    goalProgressNumber.textSize = 18f
                } else {
                    // A finish of zero or less divides by 1.0 instead, so percent equals the
                    // current value rather than dividing by zero. For example, current 3 and
                    // finish 4 give 0.75, which shows as 75% and sets the bar to 75.
                    val finishProgress = if(item.finish > 0) item.finish.toDouble() else 1.0
                    val percent = item.current / finishProgress
                    // The percent suffix makes DecimalFormat multiply by 100, so 0.7567 prints as
                    // 75.67%.
                    val df: DecimalFormat = DecimalFormat("##.##%")

                    progressGoalValue.text = df.format(percent)

                    if(item.type == CampaignType.DEBIT_EXEMPTION){
                        rlProgressIndicator.hide()
                    } else {
                        rlProgressIndicator.show()
                        progressGoal.progress = (percent * 100).toInt()
                    }
                    goalText = context.getString(
                        R.string.goal_progress_text, "${item.current}", "${item.finish}");
                }
                goalProgressNumber.text = goalText

                // Holders are reused, so earlier sub-goal views are removed and the section is
                // hidden first; it is shown again only if the loop runs for at least one sub-goal.
                subGoalsLinearLayout.removeAllViews()
                subGoalsList.hide()
                item.goalList.forEach { goal ->
                    subGoalsList.show()
                    // A resId of -1 means the sub-goal carries literal text instead of a string
                    // resource, and in that case the non-null assertion expects that text to be
                    // set.
                    val text = (if(goal.resId != -1)
                        context.getString(goal.resId)
                    else goal.text)!!
                    val txtView = AppCompatTextView(context)
                    txtView.textSize = 11f
                    txtView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    txtView.text = context.getString(goal.kind.formatRes, text)
                    subGoalsLinearLayout.addView(txtView)
                }
            }
        }
    }
}
