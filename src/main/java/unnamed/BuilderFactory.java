package unnamed;

public class BuilderFactory {
	public RatioCalculator create() {
		return new RatioCalculator();
	}
}
