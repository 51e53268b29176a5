package app.ixsaria.health.wearingtime
