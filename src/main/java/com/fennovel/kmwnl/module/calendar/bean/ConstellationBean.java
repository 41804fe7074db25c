package com.fennovel.kmwnl.module.calendar.bean;

import com.dorromex.baselib.base.bean.BaseBean;

import java.util.List;

/** A constellation's fortunes, one page each (today, tomorrow). */
public class ConstellationBean extends BaseBean {
    private List<Fortunes> fortunes;

    public List<Fortunes> getFortunes() {
        return fortunes;
    }

    /** One page: the title, the scored details (the first is the overall one) and the summaries. */
    public static class Fortunes extends BaseBean {
        private String title;
        private List<Detail> detail;
        private List<Summary> summary;

        public String getTitle() {
            return title;
        }

        public List<Detail> getDetailList() {
            return detail;
        }

        public List<Summary> getSummaryList() {
            return summary;
        }
    }

    /** 运势: a label, a score of 0 to 100 and its description. */
    public static class Detail extends BaseBean {
        private String label;
        private int score;
        private String desc;

        public String getLabel() {
            return label;
        }

        public int getScore() {
            return score;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** 解读: a label such as 幸运颜色 and its value. */
    public static class Summary extends BaseBean {
        private String label;
        private String desc;

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return desc;
        }
    }
}
