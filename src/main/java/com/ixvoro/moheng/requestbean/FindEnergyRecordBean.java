/*
 * Models a list of energy records whose fields mix the response's snake_case keys with camelCase
 * ones. Each record has an energyTotal, origin and direction values as longs, increased and
 * reduced amounts, a state code and a receive time.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class FindEnergyRecordBean extends BaseBean {


    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * energyTotal : 0.0
         * direction : 11
         * energy_type : tranfer
         * receive_date : 1579238400000
         * increase_energy : 2.0
         * originMemberName :
         * reduce_energy : 0.0
         * origin : 0
         * state : 2
         * energy_name : 能量收
         * energy_id : 1579239670000
         */

        public double energyTotal;
        /**
         * The sample gives direction 11 and origin 0, held as longs next to the member names.
         */
        public long direction;
        public String energy_type;
        public long receive_date;
        public String directionMemberName;
        /**
         * Amounts are floats here, while energyTotal is a double.
         */
        public float increase_energy;
        public String originMemberName;
        public float reduce_energy;
        public long origin;
        public int state;
        public String energy_name;
        public long energy_id;
    }
}
