/*
 * Shows a bottom-anchored rating popup with five rows of five star images, and reports the five
 * chosen scores to a listener supplied by the caller. Construction does everything: it inflates
 * the layout, shows the popup at once, dims the host activity's window to 0.7 alpha, and puts a
 * click handler on every star and on the submit button. Each star click goes through
 * handleStarShow, which records that row's score in the matching evaluate field and redraws the
 * row. Submitting checks that all five scores are non-zero before calling the listener. Dismissing
 * the popup brings the window alpha back to 1.
 */
package com.cyvanix.wx.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvanix.wx.R;
import com.cyvanix.wx.utils.ToastUtil;

/**
 * Each instance shows its popup as soon as it is constructed. The caller keeps the instance to
 * register the submit listener and to close the popup later through myPopDimiss, because
 * submitting does not close it.
 */
public class CoursePingFenPopView {

    //通知调用者返回评价结果
    private PingJiaTiJiaoListener pingJiaTiJiaoListener;

    /**
     * Created in initPopupWindow; myPopDimiss closes it through this reference.
     */
    private PopupWindow popupWindow;

    /**
     * Must be an Activity, because backgroundAlpha casts it to reach the window whose alpha it
     * changes.
     */
    Context context;

    /**
     * Root of the inflated popup layout; every star and the submit button are looked up inside it.
     */
    View popupWindowView;

    /**
     * Star images named start_RC, where R is the row (1 to 5) and C is the position in that row (1
     * to 5); handleStarShow lights positions 1 through the chosen count.
     */
    private ImageView start_11;
    private ImageView start_12;
    private ImageView start_13;
    private ImageView start_14;
    private ImageView start_15;
    private ImageView start_21;
    private ImageView start_22;
    private ImageView start_23;
    private ImageView start_24;
    private ImageView start_25;
    private ImageView start_31;
    private ImageView start_32;
    private ImageView start_33;
    private ImageView start_34;
    private ImageView start_35;
    private ImageView start_41;
    private ImageView start_42;
    private ImageView start_43;
    private ImageView start_44;
    private ImageView start_45;
    private ImageView start_51;
    private ImageView start_52;
    private ImageView start_53;
    private ImageView start_54;
    private ImageView start_55;

    /**
     * Selected star count for rows 1 to 5; 0 means the row has not been rated yet. A click sets a
     * value from 1 to 5 and nothing sets it back to 0, so once a row is rated it can be changed
     * but not cleared.
     */
    private int evaluate1 = 0;
    private int evaluate2 = 0;
    private int evaluate3 = 0;
    private int evaluate4 = 0;
    private int evaluate5 = 0;


    /**
     * Builds the popup and shows it immediately. The context must be an Activity because
     * initPopupWindow dims that activity's window.
     */
    public CoursePingFenPopView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    /**
     * Inflates the layout, shows the popup, dims the background, then looks up the 25 stars and
     * attaches all click handlers. The star fields are filled before dealWithSelect runs because
     * the listeners are attached to those fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow() {

        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor
        // below: full width, content height, and focusable (the final true), which gives the popup
        // input focus while it is shown.
        popupWindowView = LayoutInflater.from(context ).inflate(R.layout.pop_course_ping_fen, null);
        //评分弹出框
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The enter and exit animations come from this style resource.
        popupWindow.setAnimationStyle(R.style.BottomCoursePingFenAnimationShow);

        // A freshly inflated course-detail layout is passed as the parent view for showAtLocation.
        // The popup is placed at the bottom of the screen, centred horizontally, with zero offset.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_coursedetail, null);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the whole activity window to 70% opacity while the popup is up; the dismiss
        // listener set next restores it.
        backgroundAlpha(0.7f);

        // Every dismissal, through myPopDimiss or otherwise, runs popupDismissListener and resets
        // the alpha to 1.
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returning false leaves each touch unconsumed, so it continues on to the child views and
        // their click listeners.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // An id missing from the layout would leave its field null, and dealWithSelect would then
        // throw when it attaches a listener to that star.
        start_11 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_11);
        start_12 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_12);
        start_13 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_13);
        start_14 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_14);
        start_15 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_15);
        start_21 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_21);
        start_22 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_22);
        start_23 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_23);
        start_24 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_24);
        start_25 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_25);
        start_31 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_31);
        start_32 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_32);
        start_33 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_33);
        start_34 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_34);
        start_35 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_35);
        start_41 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_41);
        start_42 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_42);
        start_43 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_43);
        start_44 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_44);
        start_45 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_45);
        start_51 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_51);
        start_52 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_52);
        start_53 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_53);
        start_54 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_54);
        start_55 = popupWindowView.findViewById(R.id.pop_course_pingjia_star_55);

        // Submit reports a result only when a listener is registered and every row has a score of
        // at least 1.
        popupWindowView.findViewById(R.id.pop_course_pingjia_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pingJiaTiJiaoListener != null) {
                    // Any row still at 0 blocks submission and shows a toast asking the user to
                    // complete the rating. For example, scores 5,4,0,3,2 produce the toast, while
                    // 5,4,1,3,2 go to the listener. The popup stays open in both cases.
                    if (evaluate1 == 0||evaluate2 == 0||evaluate3 == 0||evaluate4 == 0||evaluate5 == 0){
                        ToastUtil.showToast("请完善课程评价");
                    }else
                        pingJiaTiJiaoListener.pingJiaResult(evaluate1,evaluate2,evaluate3,evaluate4,evaluate5);
                }
            }
        });

        // Attaches the 25 star click handlers now that every star field has been found.
        dealWithSelect();

    }

    /**
     * Wires one row per call; each handler passes its fixed row and position to handleStarShow.
     */
    private void dealWithSelect() {
        firstLineStar();
        secondLineStar();
        thirdLineStar();
        fourLineStar();
        fiveLineStar();
    }

    /**
     * Row 1: clicking star 1C calls handleStarShow(1, C), so star 13 gives row 1 a score of 3.
     */
    private void firstLineStar() {
        start_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(1,1);
            }
        });
        start_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(1,2);
            }
        });
        start_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(1,3);
            }
        });
        start_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(1,4);
            }
        });
        start_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(1,5);
            }
        });
    }
    /**
     * Row 2, same pattern: star 2C calls handleStarShow(2, C).
     */
    private void secondLineStar() {
        start_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(2,1);
            }
        });
        start_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(2,2);
            }
        });
        start_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(2,3);
            }
        });
        start_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(2,4);
            }
        });
        start_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(2,5);
            }
        });
    }
    /**
     * Row 3, same pattern: star 3C calls handleStarShow(3, C).
     */
    private void thirdLineStar() {
        start_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(3,1);
            }
        });
        start_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(3,2);
            }
        });
        start_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(3,3);
            }
        });
        start_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(3,4);
            }
        });
        start_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(3,5);
            }
        });
    }
    /**
     * Row 4, same pattern: star 4C calls handleStarShow(4, C).
     */
    private void fourLineStar() {
        start_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(4,1);
            }
        });
        start_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(4,2);
            }
        });
        start_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(4,3);
            }
        });
        start_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(4,4);
            }
        });
        start_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(4,5);
            }
        });
    }
    /**
     * Row 5, same pattern: star 5C calls handleStarShow(5, C).
     */
    private void fiveLineStar() {
        start_51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(5,1);
            }
        });
        start_52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(5,2);
            }
        });
        start_53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(5,3);
            }
        });
        start_54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(5,4);
            }
        });
        start_55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleStarShow(5,5);
            }
        });
    }

    /**
     * Records score j for row i and redraws that row. All five stars are first reset to the unlit
     * image, then stars 1 to j are lit; the reset is what lets a lower click dim stars that were
     * lit before. Example: row 3 shows four lit stars, and clicking star 32 runs handleStarShow(3,
     * 2). That sets evaluate3 to 2, resets stars 31 to 35, and relights only 31 and 32. A row
     * value outside 1 to 5 changes nothing.
     */
    private void handleStarShow(int i, int j) {
        switch (i) {
            case 1:
                // The score is stored before the redraw; the handlers only ever pass j values from
                // 1 to 5.
                evaluate1 = j;
                start_11.setImageResource(R.mipmap.ic_pingfen_star);
                start_12.setImageResource(R.mipmap.ic_pingfen_star);
                start_13.setImageResource(R.mipmap.ic_pingfen_star);
                start_14.setImageResource(R.mipmap.ic_pingfen_star);
                start_15.setImageResource(R.mipmap.ic_pingfen_star);
                // Lights exactly j stars from the left. No other j has a case, so any other value
                // would leave the row fully unlit.
                switch (j) {
                    case 1:
                        start_11.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 2:
                        start_11.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_12.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 3:
                        start_11.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_12.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_13.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 4:
                        start_11.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_12.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_13.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_14.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 5:
                        start_11.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_12.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_13.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_14.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_15.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                }

                break;
            case 2:
                // Row 2 follows the same reset-then-light steps, storing its score in evaluate2.
                evaluate2 = j;
                start_21.setImageResource(R.mipmap.ic_pingfen_star);
                start_22.setImageResource(R.mipmap.ic_pingfen_star);
                start_23.setImageResource(R.mipmap.ic_pingfen_star);
                start_24.setImageResource(R.mipmap.ic_pingfen_star);
                start_25.setImageResource(R.mipmap.ic_pingfen_star);
                switch (j) {
                    case 1:
                        start_21.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 2:
                        start_21.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_22.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 3:
                        start_21.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_22.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_23.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 4:
                        start_21.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_22.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_23.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_24.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 5:
                        start_21.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_22.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_23.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_24.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_25.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                }
                break;
            case 3:
                // Row 3 follows the same reset-then-light steps, storing its score in evaluate3.
                evaluate3 = j;
                start_31.setImageResource(R.mipmap.ic_pingfen_star);
                start_32.setImageResource(R.mipmap.ic_pingfen_star);
                start_33.setImageResource(R.mipmap.ic_pingfen_star);
                start_34.setImageResource(R.mipmap.ic_pingfen_star);
                start_35.setImageResource(R.mipmap.ic_pingfen_star);
                switch (j) {
                    case 1:
                        start_31.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 2:
                        start_31.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_32.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 3:
                        start_31.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_32.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_33.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 4:
                        start_31.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_32.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_33.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_34.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 5:
                        start_31.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_32.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_33.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_34.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_35.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                }
                break;
            case 4:
                // Row 4 follows the same reset-then-light steps, storing its score in evaluate4.
                evaluate4 = j;
                start_41.setImageResource(R.mipmap.ic_pingfen_star);
                start_42.setImageResource(R.mipmap.ic_pingfen_star);
                start_43.setImageResource(R.mipmap.ic_pingfen_star);
                start_44.setImageResource(R.mipmap.ic_pingfen_star);
                start_45.setImageResource(R.mipmap.ic_pingfen_star);
                switch (j) {
                    case 1:
                        start_41.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 2:
                        start_41.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_42.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 3:
                        start_41.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_42.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_43.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 4:
                        start_41.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_42.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_43.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_44.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 5:
                        start_41.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_42.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_43.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_44.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_45.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                }
                break;
            case 5:
                // Row 5 follows the same reset-then-light steps, storing its score in evaluate5.
                evaluate5 = j;
                start_51.setImageResource(R.mipmap.ic_pingfen_star);
                start_52.setImageResource(R.mipmap.ic_pingfen_star);
                start_53.setImageResource(R.mipmap.ic_pingfen_star);
                start_54.setImageResource(R.mipmap.ic_pingfen_star);
                start_55.setImageResource(R.mipmap.ic_pingfen_star);
                switch (j) {
                    case 1:
                        start_51.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 2:
                        start_51.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_52.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 3:
                        start_51.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_52.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_53.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 4:
                        start_51.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_52.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_53.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_54.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                    case 5:
                        start_51.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_52.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_53.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_54.setImageResource(R.mipmap.ic_pingfen_star_light);
                        start_55.setImageResource(R.mipmap.ic_pingfen_star_light);
                        break;
                }

                break;

        }
    }



    /**
     * Restores full window opacity whenever the popup closes, undoing the 0.7 dim applied when it
     * was shown.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Sets the alpha of the host activity's whole window. The attributes are read, changed and
     * written back because a change to window attributes takes effect only through setAttributes.
     * Throws ClassCastException if context is not an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    //销毁弹出框
    public void myPopDimiss() {
        // Closing the popup runs popupDismissListener, so the window alpha is restored as part of
        // this call.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives the five row scores in row order. Each score is from 1 to 5, because submission is
     * blocked while any row is still 0.
     */
    public interface PingJiaTiJiaoListener {
        void pingJiaResult(int evaluate1,int evaluate2,int evaluate3,int evaluate4,int evaluate5);
    }

    //设置评价提交回调
    public void setPingJiaTiJiao(PingJiaTiJiaoListener pingJiaTiJiaoListener) {
        // Safe to call after construction even though the popup is already showing, because the
        // listener is read only when submit is clicked.
        this.pingJiaTiJiaoListener = pingJiaTiJiaoListener;
    }
}
