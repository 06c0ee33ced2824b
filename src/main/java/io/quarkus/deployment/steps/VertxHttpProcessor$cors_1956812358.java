/*
 * Builds the CORS handler from the runtime HTTP configuration and stores it in the startup context
 * under "proxykey45", where the finalizeRouter task reads it to wrap it in a filter, so this task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask
{      
      @Override
      public void deploy(StartupContext context)
      {
         context.setCurrentBuildStepName("VertxHttpProcessor.cors");
         // deploy_0 fills exactly slots 0 and 1 of this array.
         deploy_0(context, new Object[2]);
      }
      
      public void deploy_0(StartupContext context, Object[] out)
      {
         out[1] = Config.HttpConfiguration;
         out[0] = new CORSRecorder();
         Object httpConfig = out[1];
         context.putValue("proxykey45", ((CORSRecorder)out[0]).corsHandler(((HttpConfiguration)httpConfig)));
      }
}
