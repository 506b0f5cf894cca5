// Stand-in for the agent's traced method: keeps its metric name, parameters and data pool report.
package com.tingyun.api.agent;

import java.util.LinkedHashMap;
import java.util.Map;

public class TracedMethod {
    public final Map<String, Object> parameters = new LinkedHashMap<String, Object>();
    public String[] metricName;
    public boolean dataPoolTrace;

    public void setMetricName(String[] metricName) {
        this.metricName = metricName;
    }

    public void addParameters(String name, Object value) {
        this.parameters.put(name, value);
    }

    public void reportAsDataPoolTrace() {
        this.dataPoolTrace = true;
    }
}
