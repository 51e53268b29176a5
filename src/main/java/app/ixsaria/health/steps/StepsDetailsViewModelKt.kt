package app.ixsaria.health.steps
