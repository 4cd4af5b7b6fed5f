/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import java.util.Map;

public class ECDeskManager {
    public enum ECAgentManagerType {
        MANAGER_UPDATE(100), NEW_USER_ASK(101), USER_END_ASK(102);

        private final int event;

        ECAgentManagerType(int event) {
            this.event = event;
        }

        public int event() {
            return event;
        }
    }

    public interface OnAgentEventListener { void onAgentResult(ECError error); }
    public interface OnReadyOrNotListener { void onResult(ECError error); }
    public interface OnAgentWithUserListener { void onResult(ECError error, String s); }
    public interface OnStartConsultationListener { void onStartConsultation(ECError error, String s); }
    public interface OnFinishConsultationListener { void onFinishConsultation(ECError error, String s); }
    public interface OnSubmitSatisfactionListener { void onSubmitSatisfaction(ECError error, String s); }
    public interface OnUpGradeServiceListener { void onResult(ECError error); }
    public interface OnSendDeskMessageListener extends ECChatManager.OnSendMessageListener { }
    public interface OnSendUserMessageListener extends ECChatManager.OnSendMessageListener { }

    private String osUnitAccount;
    private String agentId;
    private boolean agentLogged;
    private boolean ready;

    public void setMcmOsUintAccount(String account) {
        this.osUnitAccount = account;
    }

    public void setCurrentAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * No server is contacted in this stub: the agent login reports code 200 at once and ignores
     * the capacity, queue type and properties, whereas the SDK's agent login is answered by the
     * customer-service server.
     */
    public void agentLogin(String agentId, int servercap, String queueType, Map<String, String> props, OnAgentEventListener l) {
        this.agentId = agentId;
        agentLogged = true;
        if (l != null) {
            l.onAgentResult(new ECError(200, ""));
        }
    }

    public void agentLogout(int type, OnAgentEventListener l) {
        agentLogged = false;
        ready = false;
        if (l != null) {
            l.onAgentResult(new ECError(200, ""));
        }
    }

    public void agentReady(OnReadyOrNotListener l) {
        ready = agentLogged;
        l.onResult(agentLogged ? new ECError(200, "") : new ECError(104025, "agent not logged in"));
    }

    public void agentNotReady(OnReadyOrNotListener l) {
        ready = false;
        l.onResult(agentLogged ? new ECError(200, "") : new ECError(104025, "agent not logged in"));
    }

    public void agentStartWithUser(String user, String callId, OnAgentWithUserListener l) {
        l.onResult(agentLogged ? new ECError(200, "") : new ECError(104025, "agent not logged in"), user);
    }

    public void startConsultation(String osUnitAccount, int queueType, int upQueueType, String userData, String appKey, OnStartConsultationListener l) {
        this.osUnitAccount = osUnitAccount;
        l.onStartConsultation(new ECError(200, ""), osUnitAccount);
    }

    public void startConsultation(String businessType, OnStartConsultationListener l) {
        l.onStartConsultation(new ECError(200, ""), businessType);
    }

    public void finishConsultation(String conversationId, OnFinishConsultationListener l) {
        l.onFinishConsultation(new ECError(200, ""), agentId);
    }

    public void submitSatisfaction(String s, OnSubmitSatisfactionListener l) {
        l.onSubmitSatisfaction(new ECError(200, ""), s);
    }

    public void userUpGradeService(OnUpGradeServiceListener l) {
        l.onResult(new ECError(200, ""));
    }

    public void sendtoDeskMessageCom(ECMessage msg, String companyId, OnSendDeskMessageListener l) {
        ECDevice.getECChatManager().sendMessage(msg, l);
    }

    public void sendtoUserMessageCom(ECMessage msg, String companyId, OnSendUserMessageListener l) {
        ECDevice.getECChatManager().sendMessage(msg, l);
    }
}
