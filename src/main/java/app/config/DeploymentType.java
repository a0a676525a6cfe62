package app.config;

/**
 * Deployment types named by the "deployment.type" setting of env.properties. EnvConfig compares the
 * setting with these names without case.
 */
public enum DeploymentType {
	DEVELOPMENT,
	PRODUCTION
}
