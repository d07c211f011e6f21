package com.beltevia.foodq.bean;

/**
 * EventBus event posted after the pay mode was fetched and saved (Utils.saveBusinessInfoPayMode).
 * agentType is PayModeBean's AGENT_TYPE; MyFragment shows or hides the wallet by it.
 */
public class PayModeBusBean {

    private String agentType;

    public PayModeBusBean(String agentType) {
        this.agentType = agentType;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }
}
